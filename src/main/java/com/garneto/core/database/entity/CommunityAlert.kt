/*
 * Room entity for an alert that covers a circle around a latitude and longitude, with creation and
 * expiry times.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A new alert gets a 5000-meter radius and a null syncedAt unless the caller passes other values.
 */
@Entity
data class CommunityAlert(
    @PrimaryKey val id: String,
    val reporterId: String,
    val latitude: Double,
    val longitude: Double,
    val radiusMeters: Float = 5000f,       // Radio de la alerta en metros
    val essentia: String,
    val createdAt: Long,
    val expiresAt: Long,
    val syncedAt: Long? = null
)
