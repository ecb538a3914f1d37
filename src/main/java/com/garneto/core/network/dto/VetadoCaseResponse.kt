/*
 * Decodes a case response, mapping snake_case JSON keys onto camelCase properties through
 * SerialName annotations.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VetadoCaseResponse(
    val success: Boolean,
    @SerialName("case_id") val caseId: String,
    @SerialName("photo_r2_key") val photoR2Key: String,
    @SerialName("photo_sha256") val photoSha256: String,
    @SerialName("embedding_dim") val embeddingDim: Int? = null,
    @SerialName("embedding_source") val embeddingSource: String? = null,
    val subscribers: Int,
)
