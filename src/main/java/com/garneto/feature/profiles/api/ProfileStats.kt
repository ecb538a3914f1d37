package com.garneto.feature.profiles.api

/**
 * Aggregated stats for the active profile (camera count, member count, etc.).
 */
data class ProfileStats(
    val cameraCount: Int = 0,
    val memberCount: Int = 0,
    val biometricEnabled: Boolean = true,
    val notificationsEnabled: Boolean = true,
    val faceRecognition: Boolean = true,
    val anonymousReports: Boolean = true,
    val geofencing: Boolean = false,
)
