package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Response body for an alert. */
@Serializable
data class AlertResponse(
    @SerialName("alert_id")           val alertId: String,
    @SerialName("delivery_attempts")  val deliveryAttempts: List<DeliveryAttempt>,
)
