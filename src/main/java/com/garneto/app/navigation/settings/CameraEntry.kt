/*
 * Immutable settings row for one camera, holding its URL and feature flags.
 */
package com.garneto.app.navigation.settings

data class CameraEntry(
    val id: String,
    val name: String,
    val url: String,
    val enabled: Boolean,
    val hasZones: Boolean,
    val recordingEnabled: Boolean,
)
