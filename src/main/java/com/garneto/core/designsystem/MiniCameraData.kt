/*
 * Bundles one camera's id, name, status, detection count, optional thumbnail URL and click
 * handler.
 */
package com.garneto.core.designsystem

data class MiniCameraData(
    val id: String,
    val name: String,
    val status: CameraStatus,
    val detectionCount: Int,
    val thumbnailUrl: String? = null,
    val onClick: () -> Unit,
)
