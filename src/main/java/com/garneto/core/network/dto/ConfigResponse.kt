/*
 * Carries server configuration decoded with kotlinx.serialization, mapping snake_case JSON keys
 * onto properties; every field has a default, so keys missing from the payload fall back to those
 * values instead of failing decoding.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigResponse(
    @SerialName("api_version") val apiVersion: String = "1.0",
    @SerialName("embedding_version") val embeddingVersion: Int = 3,
    @SerialName("embedding_dim") val embeddingDim: Int = 128,
    @SerialName("match_threshold") val matchThreshold: Float = 0.3147f,
    @SerialName("nms_iou_threshold") val nmsIouThreshold: Float = 0.3f,
    @SerialName("nms_conf_threshold") val nmsConfThreshold: Float = 0.5f,
    @SerialName("webhook_retry_count") val webhookRetryCount: Int = 3,
    @SerialName("webhook_timeout_ms") val webhookTimeoutMs: Int = 5000,
    @SerialName("sync_interval_seconds") val syncIntervalSeconds: Int = 300,
    @SerialName("tenant_id") val tenantId: String = "default",
    val region: String = "unknown",
    val tier: String = "free",
)
