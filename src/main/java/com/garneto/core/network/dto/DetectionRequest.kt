/*
 * Carries one detection as a serializable payload with snake_case JSON keys; blob and blobIv
 * travel as strings.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DetectionRequest(
    @SerialName("camera_id")
    val cameraId: String,
    @SerialName("timestamp_ns")
    val timestampNs: Long,
    val blob: String,
    @SerialName("blob_iv")
    val blobIv: String,
    @SerialName("webhook_needed")
    val webhookNeeded: Boolean,
    @SerialName("idempotency_key")
    val idempotencyKey: String? = null,
)
