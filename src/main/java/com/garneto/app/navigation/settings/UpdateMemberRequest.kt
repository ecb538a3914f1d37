/*
 * Member update payload; callers must give name, type and avatarPath, while role defaults to
 * FAMILY, relation to null and permissions to empty.
 */
package com.garneto.app.navigation.settings

import com.garneto.feature.family.api.FamilyRole
import com.garneto.feature.family.api.MemberPermission

public data class UpdateMemberRequest(
    val name: String,
    val type: String,
    val avatarPath: String?,
    val role: FamilyRole = FamilyRole.FAMILY,
    val relation: String? = null,
    val permissions: Set<MemberPermission> = emptySet(),
)
