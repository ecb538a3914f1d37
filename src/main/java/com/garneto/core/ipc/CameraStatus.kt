/*
 * Per-camera status snapshot whose state is a plain String, not a CameraState.
 */
package com.garneto.core.ipc

data class CameraStatus(val id: Int, val uri: String, val state: String, val fps: Float, val dropped: Int)
