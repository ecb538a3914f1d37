/*
 * Room row that ties a public key string to a profile by profileId.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BiometricEntity(
    @PrimaryKey val id: String,
    val profileId: String,
    val publicKey: String,
    val createdAt: Long
)
