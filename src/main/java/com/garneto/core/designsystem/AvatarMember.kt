package com.garneto.core.designsystem

import com.garneto.feature.family.api.FamilyRole

/**
 * Member representation used by [AvatarStack].
 */
data class AvatarMember(
    val id: String,
    val name: String,
    val photoUri: String?,
    val emoji: String?,
    val role: FamilyRole?,
)
