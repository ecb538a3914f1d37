/*
 * A single app-wide object that turns incoming IPC messages into observable state and events.
 * update() routes each message by its type. Detections and UI commands are kept as short lists of
 * the newest items. Camera statuses are keyed by id, and only the latest system stats are kept.
 * Each detection batch is also emitted as a one-off event. Outbound UI commands go through a
 * separate replaying flow.
 */
package com.garneto.core.ipc

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Riceve i messaggi IPC e li pubblica
 * in SharedFlow/StateFlow osservabili da qualsiasi screen.
 */
object IpcEventBus {

    // ── Detection ─────────────────────────────────────────────
    private val _detections = MutableStateFlow<List<Detection>>(emptyList())
    val detections: StateFlow<List<Detection>> = _detections.asStateFlow()

    /**
     * There is no replay, so a late subscriber misses earlier batches. Up to 8 batches wait for
     * slow collectors, and beyond that the oldest is dropped.
     */
    private val _detectionBatches = MutableSharedFlow<DetectionBatch>(
        replay = 0, extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val detectionBatches: SharedFlow<DetectionBatch> = _detectionBatches.asSharedFlow()

    // ── Camera status ─────────────────────────────────────────
    private val _cameraStatuses = MutableStateFlow<Map<Int, CameraStatus>>(emptyMap())
    val cameraStatuses: StateFlow<Map<Int, CameraStatus>> = _cameraStatuses.asStateFlow()

    // ── System stats ──────────────────────────────────────────
    private val _systemStats = MutableStateFlow<SystemStats?>(null)
    val systemStats: StateFlow<SystemStats?> = _systemStats.asStateFlow()

    // ── UI commands ───────────────────────────────────────────
    private val _uiOutbound = MutableSharedFlow<Pair<String, List<String>>>(
        replay = 1, extraBufferCapacity = 8
    )
    /**
     * With replay = 1, a new subscriber gets the last command sent. The default overflow policy
     * makes tryEmit return false once the buffer is full.
     */
    val uiOutbound: SharedFlow<Pair<String, List<String>>> = _uiOutbound.asSharedFlow()
    private val _uiCommands = MutableStateFlow<List<UiCmd>>(emptyList())
    val uiCommands: StateFlow<List<UiCmd>> = _uiCommands.asStateFlow()

    // ── Connection state ───────────────────────────────────────
    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected.asStateFlow()

    // ── Ingest ────────────────────────────────────────────────

    fun update(msg: IpcMessage) {
        when (msg) {
            is IpcMessage.DetectionBatchMsg -> {
                // Appends the new batch, then keeps the newest MAX_DETECTIONS items. For example,
                // 95 stored plus 10 new makes 105, and the oldest 5 are dropped.
                _detections.value = (_detections.value + msg.batch.detections)
                    .takeLast(MAX_DETECTIONS)
                // Because of DROP_OLDEST, this emit never fails.
                _detectionBatches.tryEmit(msg.batch)
            }
            is IpcMessage.CameraStatusMsg -> {
                // Adding a pair with an existing id replaces that entry, so each camera keeps only
                // its latest status.
                _cameraStatuses.value = _cameraStatuses.value + (msg.status.id to msg.status)
            }
            is IpcMessage.SystemStatsMsg -> {
                _systemStats.value = msg.stats
            }
            is IpcMessage.UiCmdMsg -> {
                // Trimmed the same way as detections, with a limit of 20.
                _uiCommands.value = (_uiCommands.value + msg.cmd).takeLast(MAX_UI_CMDS)
            }
            else -> { }
        }
    }

    fun sendUiCmd(command: String, args: List<String> = emptyList()) {
        // The Boolean result of tryEmit is ignored, so a rejected command is lost without notice.
        _uiOutbound.tryEmit(Pair(command, args))
    }

    fun clearDetections() { _detections.value = emptyList() }
    fun clearCameraStatuses() { _cameraStatuses.value = emptyMap() }
    /**
     * The connected flag and the outbound replay are left unchanged.
     */
    fun clearAll() {
        clearDetections()
        clearCameraStatuses()
        _systemStats.value = null
        _uiCommands.value = emptyList()
    }

    /**
     * This is the only writer of connected; update() never changes it.
     */
    fun setConnected(v: Boolean) { _connected.value = v }

    private const val MAX_DETECTIONS = 100
    private const val MAX_UI_CMDS = 20
}
