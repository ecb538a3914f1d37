/*
 * Room table holding one row per invoice, keyed by id; amount and status are plain text.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Invoice(
    @PrimaryKey
    val id: String,
    val profileId: String,
    val amount: String,
    val currency: String,
    val status: String,

    val period: String,
    val createdAt: Long
)
