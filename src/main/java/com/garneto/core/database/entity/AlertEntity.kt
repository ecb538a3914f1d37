/*
 * Room row for an alert that links a detection, a veto and a camera, with optional coordinates and
 * a status string.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No tableName is set, so Room names the table AlertEntity, and syncedAt defaults to the
 * wall-clock millis at the time the object is built.
 */
@Entity
data class AlertEntity(
    @PrimaryKey val alertId: String,
    val detectionId: String,
    val vetoId: String,
    val vetoSource: String,
    val vetoPriority: Int,
    val cameraId: String,
    val confidence: Float,
    val latitude: Double?,
    val longitude: Double?,
    val timestampNs: Long,
    val createdAt: Long,
    val status: String,
    val syncedAt: Long = System.currentTimeMillis()
)
