/*
 * Carries one member's identity; avatar, emoji and relation may be null, role may not.
 */
package com.garneto.feature.family.api

data class FamilyMemberData(
    val id: String,
    val name: String,
    val avatarPath: String?,
    val emoji: String?,
    val role: FamilyRole,
    val relation: FamilyRelation?
)
