/*
 * Groups any number of detections, including none, into one value.
 */
package com.garneto.core.ipc

data class DetectionBatch(val detections: List<Detection>)
