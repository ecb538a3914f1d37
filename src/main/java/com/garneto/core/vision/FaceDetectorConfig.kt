package com.garneto.core.vision

/**
 * Settings for local face detection: YuNet boxes scoring below [minConfidence] are dropped, and
 * [offMainThreadInference] runs inference on a worker thread instead of the caller's (main) thread.
 */
data class FaceDetectorConfig(
    val minConfidence: Float = 0.9f,
    val offMainThreadInference: Boolean = true,
) {
    companion object {
        /** Accepts weaker detections, e.g. for a single selfie where a missed face costs more. */
        val LENIENT = FaceDetectorConfig(minConfidence = 0.6f)
    }
}
