package com.garneto.feature.camera.impl

import com.garneto.core.designsystem.Status

/** Render item for a single camera in the grid: its id, display name, status and detection count. */
data class CameraItem(
    val id: String,
    val name: String,
    val status: Status,
    val detectionCount: Int,
)
