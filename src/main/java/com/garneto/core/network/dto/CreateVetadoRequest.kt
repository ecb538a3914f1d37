/*
 * Holds the body of a request to create a vetado entry, serialized with kotlinx.serialization,
 * where location, sighting time, address, expiry and photo fields use snake_case keys.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * photoMime defaults to image/jpeg when the caller gives no type for photoB64.
 */
@Serializable
data class CreateVetadoRequest(
    val source: String,
    val priority: Int,
    val name: String,
    val age: Int,
    val description: String,
    @SerialName("last_known_lat") val lastKnownLat: Double,
    @SerialName("last_known_lon") val lastKnownLon: Double,
    @SerialName("last_seen_at") val lastSeenAt: Long,
    @SerialName("last_seen_address") val lastSeenAddress: String,
    @SerialName("expires_at") val expiresAt: Long,
    @SerialName("photo_b64") val photoB64: String,
    @SerialName("photo_mime") val photoMime: String = "image/jpeg",
)
