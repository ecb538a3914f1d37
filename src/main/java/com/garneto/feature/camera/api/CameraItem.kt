package com.garneto.feature.camera.api

import com.garneto.core.designsystem.Status

/** Render item for a single camera: its id, display name, status and detection count. */
data class CameraItem(
    val id: String,
    val name: String,
    val status: Status,
    val detectionCount: Int,
)
