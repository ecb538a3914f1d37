/*
 * Serializable purchase request in which product_id and payment_method map to snake_case keys,
 * quantity defaults to 1, and installments and payment_method default to null.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PackPurchaseRequest(
    @SerialName("product_id") val productId: String,
    val quantity: Int = 1,
    val installments: Int? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
)
