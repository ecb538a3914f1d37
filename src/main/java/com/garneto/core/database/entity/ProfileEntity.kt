/*
 * Holds one stored profile row for Room: a location with radius, privacy and alert settings,
 * optional webhook and quiet-hour values, and creation and update times.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the table after the class because no table name is given, and each row is keyed by
 * its string id.
 */
@Entity
data class ProfileEntity(
    @PrimaryKey val id: String,
    val name: String,
    val type: String,
    val tier: String,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val radiusMeters: Int,
    val privacyLevel: String,
    val amberWebhookUrl: String?,
    val en72WebhookUrl: String?,
    val webhookSecret: String?,
    val quietHoursStart: String?,
    val quietHoursEnd: String?,
    val quietHoursEnabled: Boolean,
    val faceRecognitionEnabled: Boolean,
    val anonymousReports: Boolean,
    val twoFactorEnabled: Boolean,
    val biometricEnabled: Boolean,
    val pushNotificationsEnabled: Boolean,
    val recordingQuality: String,
    val createdAt: Long,
    val updatedAt: Long?,
    val isActive: Boolean
)
