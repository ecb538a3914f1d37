/*
 * One detection record; className is a String, not a DetectionClass code.
 */
package com.garneto.core.ipc

data class Detection(val cameraId: Int, val trackId: Long, val className: String, val score: Float, val bbox: BBox, val timestampNs: Long)
