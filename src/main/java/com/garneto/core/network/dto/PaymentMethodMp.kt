/*
 * Serializable payment method record; expiry month and year are plain integers.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodMp(
    val id: String,
    val brand: String,
    val lastFour: String,
    val expMonth: Int,
    val expYear: Int,
    val isDefault: Boolean
)
