package com.garneto.feature.profiles.api

/**
 * Public-facing profile model exposed outside this feature.
 */
data class ProfileDto(
    val id: String,
    val name: String,
    val tier: String,
    val createdAt: Long,
)
