package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// DTO do backend
@Serializable
data class VetadoCaseListItem(
    @SerialName("id") val id: String,
    @SerialName("source") val source: String,
    @SerialName("priority") val priority: Int,
    @SerialName("name") val name: String,
    @SerialName("age") val age: Int,
    @SerialName("description") val description: String,
    @SerialName("last_known_lat") val lastKnownLat: Double,
    @SerialName("last_known_lon") val lastKnownLon: Double,
    @SerialName("last_seen_at") val lastSeenAt: Long,
    @SerialName("last_seen_address") val lastSeenAddress: String,
    @SerialName("is_active") val isActive: Boolean,
    @SerialName("expires_at") val expiresAt: Long,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("photo_r2_key") val photoR2Key: String?
)
