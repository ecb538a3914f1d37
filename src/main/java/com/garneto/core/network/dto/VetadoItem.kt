/*
 * Maps JSON objects with snake_case keys onto Kotlin properties through kotlinx.serialization;
 * seven fields are required and the rest are optional.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any key without a default is missing, while a missing optional key becomes
 * null; whether null defaults are written back out depends on the Json encodeDefaults setting.
 */
@Serializable
data class VetadoItem(
    @SerialName("veto_id") val vetoId: String,
    val source: String,
    val priority: Int,
    val embedding: String,
    @SerialName("embedding_iv") val embeddingIv: String,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("expires_at") val expiresAt: Long,
    val name: String? = null,
    val age: Int? = null,
    val description: String? = null,
    @SerialName("last_known_lat") val lastKnownLat: Double? = null,
    @SerialName("last_known_lon") val lastKnownLon: Double? = null,
    @SerialName("last_seen_at") val lastSeenAt: Long? = null,
    @SerialName("last_seen_address") val lastSeenAddress: String? = null,
    @SerialName("photo_r2_key") val photoR2Key: String? = null,
    @SerialName("photo_iv") val photoIv: String? = null,
    @SerialName("photo_sha256") val photoSha256: String? = null,
    val metadata: VetadoMetadata? = null,
)
