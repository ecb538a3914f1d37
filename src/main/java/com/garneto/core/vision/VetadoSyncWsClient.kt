/*
 * Keeps a live WebSocket feed of veto entries and applies each add, remove or snapshot message to
 * the matcher as it arrives. start() builds an authenticated request from the stored token, device
 * ID and tenant, and the shared listener drives everything else. When a connection opens, a
 * 30-second heartbeat starts and the backoff counter resets. When it closes or fails without
 * stop() having been called, scheduleReconnect waits with doubling delays and then calls connect
 * again. Each connection change is published on a replaying state flow. Entry payloads carry an
 * embedding of 32-bit little-endian floats, which is decoded before the matcher sees it.
 */
package com.garneto.core.vision

import android.util.Base64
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
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * VetadoSyncWsClient — WebSocket cliente para sincronización de vetados en tiempo real.
 *
 * Conecta al endpoint /v1/vetados/stream del Relay Cloudflare.
 * Recibe operaciones add/remove/snapshot y las aplica al VetadoMatcher.
 *
 * Lifecycle:
 *  - start() → conecta WS, inicia heartbeat
 *  - stop() → cierra WS
 *  - shutdown() → cancela el scope
 *
 * Reconexión automática con backoff exponencial.
 */
@Singleton
class VetadoSyncWsClient @Inject constructor(
    private val tokenStorage: TokenStorage,
    private val okHttpClient: OkHttpClient,
    private val vetadoMatcher: VetadoMatcher,
) {
    companion object {
        private const val TAG = "VetadoSyncWs"
        private const val HEARTBEAT_INTERVAL_MS = 30_000L
    }

    // ── State ──
    enum class State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        RECONNECTING
    }

    /**
     * Replay of 1 gives new collectors the latest state and lets start() read it back. The extra
     * buffer keeps the short-lived emitting coroutines from suspending under bursts.
     */
    private val _state = MutableSharedFlow<State>(
        replay = 1,
        extraBufferCapacity = 4
    )
    val state: SharedFlow<State> = _state.asSharedFlow()

    // ── Internal ──
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Set by stop() and cleared by start(); close and failure callbacks check it to choose between
     * reconnecting and reporting DISCONNECTED.
     */
    private val intentionallyClosed = AtomicBoolean(false)
    private var webSocket: WebSocket? = null
    /**
     * Used as the backoff exponent; cleared on open and on start().
     */
    private var reconnectAttempts = 0
    private var heartbeatJob: Job? = null
    private var reconnectJob: Job? = null

    // ── WebSocket Listener ──
    private val listener = object : WebSocketListener() {
        // Only state, the backoff reset and the heartbeat change here; the socket reference was
        // already stored by connect().
        override fun onOpen(webSocket: WebSocket, response: Response) {
            scope.launch {
                _state.emit(State.CONNECTED)
            }
            reconnectAttempts = 0
            startHeartbeat()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                val json = JSONObject(text)
                val type = json.optString("type", "")

                // Unknown types are ignored, and a malformed payload falls to the catch and is
                // logged with its raw text.
                when (type) {
                    "connected" -> {
                        // Handshake del servidor; no hay nada que aplicar
                    }
                    "add" -> {
                        // A missing item object returns from onMessage and leaves the matcher
                        // untouched.
                        val item = json.optJSONObject("item") ?: return
                        val entry = parseVetadoEntry(item)
                        if (entry != null) {
                            vetadoMatcher.addVetado(entry)
                        }
                    }
                    "remove" -> {
                        val vetoId = json.optString("veto_id", "")
                        if (vetoId.isNotEmpty()) {
                            vetadoMatcher.removeVetado(vetoId)
                        }
                    }
                    "snapshot" -> {
                        // Each parsed entry goes through addVetado; nothing is cleared before a
                        // snapshot, and unparseable items are skipped one by one.
                        val items = json.optJSONArray("items") ?: return
                        for (i in 0 until items.length()) {
                            val item = items.getJSONObject(i)
                            val entry = parseVetadoEntry(item)
                            if (entry != null) {
                                vetadoMatcher.addVetado(entry)
                            }
                        }
                    }
                    "heartbeat_ack" -> {
                        // Solo confirmación del heartbeat
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to parse vetados WS message: $text", e)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the peer's close with the normal code 1000 so the handshake can finish and
            // onClosed follows.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            val current = this@VetadoSyncWsClient.webSocket
            // Ignores callbacks from a socket that has already been replaced. After stop() the
            // field is null, so the callback still runs and emits DISCONNECTED.
            if (current != null && current !== webSocket) return
            this@VetadoSyncWsClient.webSocket = null
            heartbeatJob?.cancel()
            if (!intentionallyClosed.get()) {
                scheduleReconnect()
            } else {
                scope.launch {
                    _state.emit(State.DISCONNECTED)
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Log.e(TAG, "Vetados stream failure: ${t.message}", t)
            val current = this@VetadoSyncWsClient.webSocket
            // Same replaced-socket guard as onClosed; a failure takes the same
            // reconnect-or-disconnect path.
            if (current != null && current !== webSocket) return
            this@VetadoSyncWsClient.webSocket = null
            heartbeatJob?.cancel()
            if (!intentionallyClosed.get()) {
                scheduleReconnect()
            } else {
                scope.launch {
                    _state.emit(State.DISCONNECTED)
                }
            }
        }
    }

    // ── Lifecycle ──

    fun start() {
        // Does nothing while the last published state is CONNECTED or CONNECTING. From
        // RECONNECTING it drops the pending retry and connects at once with the backoff reset.
        if (_state.replayCache.lastOrNull() == State.CONNECTED ||
            _state.replayCache.lastOrNull() == State.CONNECTING) {
            return
        }
        intentionallyClosed.set(false)
        reconnectJob?.cancel()
        reconnectAttempts = 0
        connect()
    }

    /**
     * Setting the flag first makes the close callback this triggers emit DISCONNECTED rather than
     * schedule a reconnect.
     */
    fun stop() {
        intentionallyClosed.set(true)
        reconnectJob?.cancel()
        heartbeatJob?.cancel()
        webSocket?.close(1000, "client stopping")
        webSocket = null
        scope.launch {
            _state.emit(State.DISCONNECTED)
        }
    }

    fun shutdown() {
        stop()
        // Cancelling the scope ends the heartbeat and any pending reconnect, and a cancelled scope
        // runs no later launches.
        scope.cancel()
    }

    // ── Internal ──

    private fun connect() {
        val accessToken = tokenStorage.accessToken
        val deviceId = tokenStorage.deviceId
        val tenantId = tokenStorage.tenantId

        // Missing credentials end the attempt without scheduling another one, so a reconnect that
        // hits this stops the retry loop.
        if (accessToken.isNullOrBlank() || deviceId.isNullOrBlank()) {
            Log.w(TAG, "Cannot connect: missing token or device_id")
            scope.launch {
                _state.emit(State.DISCONNECTED)
            }
            return
        }

        scope.launch {
            _state.emit(State.CONNECTING)
        }

        // A null tenant becomes "default" in both the query string and the header.
        val url = "wss://relay.example/v1/vetados/stream?device_id=$deviceId&tenant_id=${tenantId ?: "default"}"
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("X-Device-ID", deviceId)
            .addHeader("X-Tenant-Id", tenantId ?: "default")
            .build()

        // The reference is stored before the socket opens, which is what the listener's identity
        // checks and the heartbeat compare against.
        webSocket = okHttpClient.newWebSocket(request, listener)
    }

    private fun scheduleReconnect() {
        reconnectJob?.cancel()
        // Delay is 2^attempts seconds capped at 60 s: attempts 0, 1, 2 give 1 s, 2 s, 4 s, and
        // attempt 6 would give 64 s, so it becomes 60 s.
        val delay = minOf(
            (2.0.pow(reconnectAttempts) * 1000).toLong(),
            60_000L
        )
        reconnectAttempts++

        scope.launch {
            _state.emit(State.RECONNECTING)
        }

        reconnectJob = scope.launch {
            delay(delay)
            // Rechecked after the wait because stop() may have run during it.
            if (!intentionallyClosed.get()) {
                connect()
            }
        }
    }

    private fun startHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch {
            // The first heartbeat goes out 30 s after open. The loop ends when the socket
            // reference is cleared or send() returns false, which OkHttp does once the socket is
            // closing or its queue is full.
            while (true) {
                delay(HEARTBEAT_INTERVAL_MS)
                val ws = webSocket
                if (ws != null) {
                    val ok = ws.send("""{"type":"heartbeat","ts":${System.currentTimeMillis()}}""")
                    if (!ok) {
                        Log.w(TAG, "Vetados heartbeat send failed")
                        break
                    }
                } else {
                    break
                }
            }
        }
    }

    /**
     * Requires veto_id, source and embedding, returning null if any is empty. The name becomes
     * null when empty, priority defaults to 1, lat and lon are null when absent or JSON null, and
     * expires_at defaults to 0. A non-numeric lat makes getDouble throw, which is caught as null.
     */
    private fun parseVetadoEntry(json: JSONObject): VetadoMatcher.VetadoEntry? {
        return try {
            val vetoId = json.optString("veto_id", "")
            if (vetoId.isEmpty()) return null

            val label = json.optString("name", null)?.takeIf { it.isNotEmpty() }
            val sourceStr = json.optString("source", "")
            val source = if (sourceStr.isNotEmpty()) sourceStr else return null
            val priority = json.optInt("priority", 1)
            val embeddingB64 = json.optString("embedding", "")
            if (embeddingB64.isEmpty()) return null

            val lat = if (json.has("lat") && !json.isNull("lat")) json.getDouble("lat") else null
            val lon = if (json.has("lon") && !json.isNull("lon")) json.getDouble("lon") else null
            val expiresAt = json.optLong("expires_at", 0L)

            val embedding = decodeEmbeddingFromBase64(embeddingB64) ?: return null

            VetadoMatcher.VetadoEntry(
                vetoId = vetoId,
                name = label,
                source = source,
                priority = priority,
                embedding = embedding,
                lat = lat,
                lon = lon,
                expiresAt = expiresAt
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse vetado entry", e)
            null
        }
    }

    /** Decodifica un FloatArray de 128-dim desde base64 (512 bytes, little-endian). */
    private fun decodeEmbeddingFromBase64(base64: String): FloatArray? {
        return try {
            val bytes = Base64.decode(base64, Base64.NO_WRAP)
            // The length is checked before the loop, which reads four bytes per float, so the
            // indexing stays within the array.
            if (bytes.size != 512) {
                Log.w(TAG, "Unexpected embedding size: ${bytes.size}")
                return null
            }
            val floats = FloatArray(EmbeddingExtractor.EMBEDDING_DIM)
            for (i in 0 until EmbeddingExtractor.EMBEDDING_DIM) {
                // Byte 0 is the lowest byte, so the sequence 00 00 80 3F gives bits 0x3F800000,
                // which is 1.0f.
                val bits = (bytes[i * 4].toInt() and 0xFF) or
                        ((bytes[i * 4 + 1].toInt() and 0xFF) shl 8) or
                        ((bytes[i * 4 + 2].toInt() and 0xFF) shl 16) or
                        ((bytes[i * 4 + 3].toInt() and 0xFF) shl 24)
                floats[i] = Float.fromBits(bits)
            }
            floats
        } catch (e: Exception) {
            Log.e(TAG, "Failed to decode embedding base64", e)
            null
        }
    }
}
