/*
 * Holds one community alert in serialized form, with kotlinx.serialization mapping the snake_case
 * keys onto these camelCase properties.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityAlertItem(
    @SerialName("alert_id") val alertId: String,
    @SerialName("approx_location") val approxLocation: ApproxLocation,
    val timestamp: Long,
    @SerialName("source_device_id") val sourceDeviceId: String,
    @SerialName("verification_count") val verificationCount: Int,
    val status: String
)
