/*
 * Holds one payment record decoded by kotlinx.serialization, and is the element type of the list
 * in PaymentHistoryResponse.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys onto these properties, and mpPaymentId is the only
 * field that may be null.
 */
@Serializable
data class PaymentHistoryItem(
    val id: String,
    @SerialName("mp_payment_id") val mpPaymentId: String?,
    val amount: Int,
    val currency: String,
    val status: String,
    val tier: String,
    @SerialName("billing_cycle") val billingCycle: String,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("updated_at") val updatedAt: Long
)
