package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Answer to v1/detections: the id the relay gave the detection (alerts refer to it). */
@Serializable
data class DetectionResponse(
    @SerialName("detection_id") val detectionId: String? = null,
)
