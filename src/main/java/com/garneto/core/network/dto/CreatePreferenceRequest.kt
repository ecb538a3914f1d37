/*
 * Serializable request body naming a tier and a device, with snake_case wire keys for its
 * multi-word fields.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePreferenceRequest(
    val tier: String,
    @SerialName("billing_cycle") val billingCycle: String = "monthly",
    @SerialName("device_id") val deviceId: String,
    @SerialName("payer_email") val payerEmail: String? = null,
)
