/*
 * Carries a single community alert: its position, two timestamps, reporter and identifier.
 */
package com.garneto.feature.community.api

data class CommunityAlertDto(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val essentia: String,
    val createdAt: Long,
    val expiresAt: Long,
    val reporterId: String
)
