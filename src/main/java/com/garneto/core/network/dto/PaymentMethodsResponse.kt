/*
 * Wraps a list of payment methods in one serializable response object.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    val methods: List<PaymentMethodMp>
)
