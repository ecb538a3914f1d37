package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity for a stored payment method.
 */
@Entity
data class PaymentMethod(
    @PrimaryKey val id: String,
    val profileId: String,
    val type: String,
    val lastFour: String?,      // Last 4 digits
    val brand: String?,
    val isDefault: Boolean,
    val createdAt: Long,
    val mpCustomerId: String? = null,
    val mpCardId: String? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null
)
