/*
 * Models one sync response: a list of items plus the sync_token, embedding_version and has_more
 * keys; no field has a default, so a missing key fails decoding.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VetadosSyncResponse(
    val items: List<VetadoItem>,
    @SerialName("sync_token") val syncToken: String,
    @SerialName("embedding_version") val embeddingVersion: Int,
    @SerialName("has_more") val hasMore: Boolean
)
