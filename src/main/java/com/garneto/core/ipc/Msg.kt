package com.garneto.core.ipc

/**
 * GARNETO — IPC message.
 */
data class Msg(
    val type: CommandType,
    val seq: Long,
    val detections: DetectionBatch? = null,
    val cameraStatus: CameraStatus? = null,
    val stats: SystemStats? = null,
    val uiCmd: UiCmd? = null
)
