/*
 * Keeps one OkHttp WebSocket open to an alerts endpoint, using credentials from TokenStorage, and
 * turns incoming JSON text frames into WsEvent values on a shared flow while publishing connection
 * status on a StateFlow. start() resets backoff and calls connect(), whose listener starts a
 * heartbeat loop on open. onClosed and onFailure clear the socket and then either schedule a
 * delayed reconnect or settle at DISCONNECTED, depending on intentionallyClosed. stop() sets that
 * flag before closing, so the resulting callback does not reconnect. shutdown() also cancels the
 * coroutine scope, so later launches on it do not run.
 */
package com.garneto.core.network.ws

import android.util.Log
import com.garneto.core.security.TokenStorage
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * AlefWebSocketClient — connects to the relay's /v1/ws/alerts endpoint
 * to receive real-time alert events.
 *
 * Lifecycle:
 *   1. call `start()` to open the connection
 *   2. call `stop()` to close gracefully
 *   3. Auto-reconnects with exponential backoff (1s, 2s, 4s, ... up to 60s)
 *
 * Messages emitted via `events` flow.
 */
@Singleton
class AlefWebSocketClient @Inject constructor(
    private val tokenStorage: TokenStorage,
    private val okHttpClient: OkHttpClient,
) {
    companion object {
        private const val TAG = "AlefWebSocket"
        /**
         * The delay runs before each send, so the first heartbeat goes out 30 seconds after
         * onOpen.
         */
        private const val HEARTBEAT_INTERVAL_MS = 30_000L
    }

    /**
     * CONNECTING lasts from connect() until onOpen, and RECONNECTING covers the backoff wait in
     * scheduleReconnect.
     */
    enum class State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        RECONNECTING,
    }

    sealed class WsEvent {
        data class Connected(val deviceId: String, val tenantId: String) : WsEvent()
        data class Alert(val payload: AlertPayload) : WsEvent()
        data class HeartbeatAck(val serverTimeMs: Long) : WsEvent()
        data class Disconnected(val code: Int, val reason: String) : WsEvent()
        data class Error(val message: String, val cause: Throwable? = null) : WsEvent()
    }

    /**
     * Property names match the JSON keys directly. Only detection_id may be absent; a missing
     * required key makes decoding throw, and onMessage turns that into an Error event.
     */
    @Serializable
    data class AlertPayload(
        val alert_id: String,
        val detection_id: String? = null,
        val veto_id: String,
        val camera_id: String,
        val confidence: Float,
        val timestamp_ns: Long,
    )

    private val _state = MutableStateFlow(State.DISCONNECTED)
    val state: StateFlow<State> = _state.asStateFlow()
    /**
     * The extra buffer lets up to 16 pending events be taken without suspending. With no
     * subscriber, emitted events are dropped because there is no replay.
     */
    private val _events = MutableSharedFlow<WsEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<WsEvent> = _events.asSharedFlow()

    /**
     * SupervisorJob keeps one failing child, such as a heartbeat loop, from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var webSocket: WebSocket? = null
    private var reconnectAttempts = 0
    private var reconnectJob: Job? = null
    private var heartbeatJob: Job? = null

    /**
     * ignoreUnknownKeys lets the server add fields without breaking AlertPayload decoding.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; encodeDefaults = false }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            _state.value = State.CONNECTED
            // Resetting here makes the next outage's first retry wait 1 second again.
            reconnectAttempts = 0
            startHeartbeat()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                val element = json.decodeFromString<JsonElement>(text)
                val obj = element.jsonObject
                // Frames without a string "type" are dropped silently, and unknown types fall
                // through the when without an event.
                val type = obj["type"]?.jsonPrimitive?.contentOrNull ?: return

                when (type) {
                    "connected" -> {
                        // Missing ids become empty strings rather than failing the frame.
                        val deviceId = obj["device_id"]?.jsonPrimitive?.contentOrNull ?: ""
                        val tenantId = obj["tenant_id"]?.jsonPrimitive?.contentOrNull ?: ""
                        scope.launch { _events.emit(WsEvent.Connected(deviceId, tenantId)) }
                    }
                    "alert" -> {
                        val payloadElement = obj["payload"] ?: return
                        val payload = json.decodeFromJsonElement(AlertPayload.serializer(), payloadElement.jsonObject)
                        scope.launch { _events.emit(WsEvent.Alert(payload)) }
                    }
                    "heartbeat_ack" -> {
                        // A missing or non-numeric server_time yields 0.
                        val serverTime = obj["server_time"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: 0L
                        scope.launch { _events.emit(WsEvent.HeartbeatAck(serverTime)) }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to parse WS message: $text", e)
                scope.launch { _events.emit(WsEvent.Error("Parse error", e)) }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answering the peer's close with a normal close completes the handshake, after which
            // onClosed runs.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            scope.launch { _events.emit(WsEvent.Disconnected(code, reason)) }
            // Disconnected is emitted even for a stale socket, but only the current socket, or
            // none after stop(), may change state or reconnect.
            val current = this@AlefWebSocketClient.webSocket
            if (current != null && current !== webSocket) return
            this@AlefWebSocketClient.webSocket = null
            heartbeatJob?.cancel()
            if (!intentionallyClosed.get()) scheduleReconnect()
            else _state.value = State.DISCONNECTED
        }

        // Mirrors onClosed, except that the event emitted is Error rather than Disconnected.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Log.e(TAG, "WebSocket failure: ${t.message}", t)
            scope.launch { _events.emit(WsEvent.Error(t.message ?: "unknown", t)) }
            val current = this@AlefWebSocketClient.webSocket
            if (current != null && current !== webSocket) return
            this@AlefWebSocketClient.webSocket = null
            heartbeatJob?.cancel()
            if (!intentionallyClosed.get()) scheduleReconnect()
            else _state.value = State.DISCONNECTED
        }
    }

    /**
     * Declared after listener, but it is initialized during construction, before any connect() can
     * trigger a callback that reads it.
     */
    private val intentionallyClosed = AtomicBoolean(false)

    fun start() {
        // A call made while RECONNECTING falls through, cancels the pending retry and connects at
        // once.
        if (_state.value == State.CONNECTED || _state.value == State.CONNECTING) return
        intentionallyClosed.set(false)
        reconnectJob?.cancel()
        reconnectAttempts = 0
        connect()
    }

    fun stop() {
        intentionallyClosed.set(true)
        reconnectJob?.cancel()
        heartbeatJob?.cancel()
        webSocket?.close(1000, "client stopping")
        // Clearing the field first means this socket's onClosed sees null and, with the flag set,
        // only sets DISCONNECTED.
        webSocket = null
        _state.value = State.DISCONNECTED
    }

    private fun connect() {
        val token = tokenStorage.accessToken
        val deviceId = tokenStorage.deviceId
        val tenantId = tokenStorage.tenantId

        // A missing tenantId is allowed and replaced by "default" below.
        if (token.isNullOrBlank() || deviceId.isNullOrBlank()) {
            Log.w(TAG, "Cannot connect: missing token or device_id")
            _state.value = State.DISCONNECTED
            return
        }

        _state.value = State.CONNECTING

        val wsUrl = "wss://relay.example/v1/ws/alerts?device_id=$deviceId&tenant_id=${tenantId ?: "default"}"

        val request = Request.Builder()
            .url(wsUrl)
            .addHeader("Authorization", "Bearer $token")
            .addHeader("X-Device-ID", deviceId)
            .addHeader("X-Tenant-Id", tenantId ?: "default")
            .build()

        // newWebSocket returns immediately, and the outcome arrives only through the listener
        // callbacks.
        webSocket = okHttpClient.newWebSocket(request, listener)
    }

    private fun scheduleReconnect() {
        reconnectJob?.cancel()
        // For example, attempts 0, 1 and 3 give 1000, 2000 and 8000 ms, while attempt 6 gives
        // 64000, which is capped to 60000.
        val delayMs = minOf((2.0.pow(reconnectAttempts) * 1000L).toLong(), 60_000L)
        reconnectAttempts++
        _state.value = State.RECONNECTING

        reconnectJob = scope.launch {
            delay(delayMs)
            // Re-checked after the delay in case stop() ran during the wait.
            if (!intentionallyClosed.get()) {
                connect()
            }
        }
    }

    private fun startHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch {
            while (true) {
                delay(HEARTBEAT_INTERVAL_MS)
                // The loop ends once the socket field has been cleared by stop, onClosed or
                // onFailure.
                val ws = webSocket ?: break
                val ping = """{"type":"heartbeat","ts":${System.currentTimeMillis()}}"""
                // OkHttp returns false when the socket is closing or closed, or its send queue is
                // full.
                if (!ws.send(ping)) {
                    Log.w(TAG, "Heartbeat send failed, connection may be down")
                    break
                }
            }
        }
    }

    /**
     * After this call, the scope's launches no longer run, so events stop flowing even if start()
     * is called again.
     */
    fun shutdown() {
        stop()
        scope.cancel()
    }
}
