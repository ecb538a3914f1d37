/*
 * Immutable snapshot of face-detection screen state; the defaults describe an idle detector with
 * no frames or matches.
 */
package com.garneto.feature.camera.impl

import com.garneto.core.vision.AlefFaceDetector

data class LocalFaceDetectionState(
    val isRunning: Boolean = false,
    val fps: Float = 0f,
    val faces: List<AlefFaceDetector.FaceBox> = emptyList(),
    val matchCount: Int = 0,
    val frameWidth: Int = 0,
    val frameHeight: Int = 0
)
