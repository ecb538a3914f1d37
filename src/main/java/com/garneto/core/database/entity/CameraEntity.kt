/*
 * Room entity that stores one camera's stream address, login fields, video settings and recording
 * flags, tied to a profile through profileId.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the table after the class because no tableName is given, and the String id is the
 * unique key for each row.
 */
@Entity
data class CameraEntity(
    @PrimaryKey val id: String,
    val profileId: String,
    val name: String,
    val rtspUrl: String?,
    val username: String?,
    val passwordEncrypted: String?,
    val resolution: String,
    val fps: Int,
    val onvifEnabled: Boolean,
    val detectionZone: String?,
    val recordingEnabled: Boolean,
    val quality: String,
    val enabled: Boolean,
    val createdAt: Long,
    val updatedAt: Long?
)
