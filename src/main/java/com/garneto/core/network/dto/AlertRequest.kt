package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for an alert. */
@Serializable
data class AlertRequest(
    @SerialName("detection_id")   val detectionId: String,
    @SerialName("veto_id")        val vetoId: String,
    val confidence: Float,
    @SerialName("camera_id")      val cameraId: String,
    val location: LocationDto? = null,
    @SerialName("timestamp_ns")   val timestampNs: Long,
    @SerialName("webhook_targets") val webhookTargets: List<String> = listOf("amber"),
    @SerialName("relay_note")     val relayNote: String? = null,
)
