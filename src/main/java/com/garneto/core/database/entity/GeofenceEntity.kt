package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved geofence — a location area with an attached notification schedule.
 *
 * Geometry is stored flat: a center point with radiusMeters, plus an optional
 * polygonVertices string. Shape is stored as a string name.
 *
 * The schedule block is flattened into plain columns.
 */
@Entity
data class GeofenceEntity(
    @PrimaryKey val id: String,
    val profileId: String,
    val name: String,
    val category: String,
    val shape: String,
    val latitude: Double,
    val longitude: Double,
    val radiusMeters: Float,
    val polygonVertices: String?,
    val enabled: Boolean,
    // Schedule
    val scheduleAlwaysOn: Boolean,
    val scheduleDayMask: Int,
    val scheduleStartHour: Int,
    val scheduleStartMinute: Int,
    val scheduleEndHour: Int,
    val scheduleEndMinute: Int,
    // Notification targets
    val notifyFamily: Boolean,
    val notifyCommunity: Boolean,
    val notifyAmber: Boolean,
    val createdAt: Long,
    val updatedAt: Long
)
