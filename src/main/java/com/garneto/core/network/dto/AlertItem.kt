/*
 * Holds one alert as decoded from or encoded to JSON with kotlinx.serialization, where SerialName
 * maps the snake_case wire keys onto the camelCase properties.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only location has a default, so decoding fails when any other key is missing, while an absent
 * location becomes null.
 */
@Serializable
data class AlertItem(
    @SerialName("alert_id") val alertId: String,
    @SerialName("detection_id") val detectionId: String,
    @SerialName("veto_id") val vetoId: String,
    @SerialName("veto_source") val vetoSource: String,
    @SerialName("veto_priority") val vetoPriority: Int,
    @SerialName("camera_id") val cameraId: String,
    val confidence: Float,
    val location: LocationDto? = null,
    @SerialName("timestamp_ns") val timestampNs: Long,
    @SerialName("created_at") val createdAt: Long,
    val status: String,
    @SerialName("webhook_targets") val webhookTargets: List<String>
)
