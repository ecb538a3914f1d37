/*
 * Immutable value holding one family member's display fields, with lastSeenMs nullable.
 */
package com.garneto.app.feature.home

import com.garneto.core.designsystem.MemberType

data class FamilyMemberUi(
    val id: String,
    val name: String,
    val type: MemberType,
    val avatarInitials: String,
    val lastSeenMs: Long?
)
