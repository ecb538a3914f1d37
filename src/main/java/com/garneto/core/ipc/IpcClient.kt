/*
 * Keeps a client connection over an abstract-namespace Android local socket, exchanging framed
 * binary messages and publishing the ones it receives. connect opens the socket, wraps its
 * streams, starts a background receive thread and then sends HELLO. The send methods take a lock
 * on the client to number and write each frame, so frames from concurrent callers stay whole and
 * in order. The receive thread reads a header and a length-prefixed payload, turns them into an
 * IpcMessage, and pushes it to both the messages flow and IpcEventBus. Connection state is kept in
 * the connected flow and in IpcEventBus, and disconnect or any receive failure sets both to false.
 */
package com.garneto.core.ipc

import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.util.Log
import java.io.DataInputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

private const val TAG = "IpcClient"

class IpcClient(
    private val socketPath: String = "@alef-ui-sock"
) {
    /**
     * There is no replay. The receive loop uses tryEmit, so a message is dropped when all 64 extra
     * buffer slots are full, and the socket thread never blocks.
     */
    private val _messages = MutableSharedFlow<IpcMessage>(extraBufferCapacity = 64)
    val messages: SharedFlow<IpcMessage> = _messages.asSharedFlow()

    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected.asStateFlow()

    private var socket: LocalSocket? = null
    private var inputStream: DataInputStream? = null
    private var outputStream: DataOutputStream? = null
    /**
     * These are volatile because the receive thread reads them while connect and disconnect write
     * them from other threads.
     */
    @Volatile
    private var recvThread: Thread? = null
    @Volatile
    private var running = false
    /**
     * This is the next outgoing sequence number. It is read and incremented only inside
     * synchronized(this) blocks, so each frame gets a unique, rising value. The number is used up
     * even when the write is skipped because outputStream is null.
     */
    private var seqCounter: Long = 0

    /**
     * The streams must be set before startRecvLoop because readMessage reads inputStream. The loop
     * is started before HELLO so that a WELCOME reply is not missed. Any failure tears the
     * connection down through disconnect and rethrows to the caller.
     */
    suspend fun connect(jwtToken: String? = null) = withContext(Dispatchers.IO) {
        try {
            socket = connectSocket()
            if (socket == null) throw Exception("Failed to connect to abstract socket")
            inputStream = DataInputStream(socket?.inputStream)
            outputStream = DataOutputStream(socket?.outputStream)
            _connected.value = true
            IpcEventBus.setConnected(true)
            startRecvLoop()
            sendHello(jwtToken)
            Log.d("IpcClient", "Connected to $socketPath")
        } catch (e: Exception) {
            Log.e("IpcClient", "Connection failed: ${e.message}")
            disconnect()
            _connected.value = false
            throw e
        }
    }

    suspend fun sendHello(token: String? = null) = withContext(Dispatchers.IO) {
        // A null or blank token sends no payload, which writeMsg encodes as a zero length.
        val payload = if (token != null && token.isNotBlank()) token.toByteArray(Charsets.UTF_8) else null
        // Numbering and writing share one lock so another sender cannot slip its frame in between
        // them.
        val seq = synchronized(this@IpcClient) {
            val s = seqCounter++
            outputStream?.let { writeMsg(it, CommandType.HELLO, s, payload) }
            s
        }
        Log.d("IpcClient", "Sent HELLO seq=$seq token=${if (payload != null) "present" else "none"}")
    }

    suspend fun sendPong() = withContext(Dispatchers.IO) {
        synchronized(this@IpcClient) {
            val seq = seqCounter++
            outputStream?.let { writeMsg(it, CommandType.PONG, seq, null) }
        }
    }

    suspend fun sendUiCmd(command: String, args: List<String> = emptyList()) = withContext(Dispatchers.IO) {
        // The payload is built outside the lock; only numbering and writing are serialized.
        val payload = buildUiCmdPayload(command, args)
        synchronized(this@IpcClient) { outputStream?.let { writeMsg(it, CommandType.UI_CMD, seqCounter++, payload) } }
    }

    suspend fun sendWelcome() = withContext(Dispatchers.IO) {
        synchronized(this@IpcClient) {
            val seq = seqCounter++
            outputStream?.let { writeMsg(it, CommandType.WELCOME, seq, null) }
        }
    }

    private fun buildDetectionBatchPayload(batch: DetectionBatch): ByteArray {
        val buf = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN)
        for (detection in batch.detections) {
            buf.putInt(detection.cameraId)
            buf.putLong(detection.trackId)
            writeString(buf, detection.className)
            buf.putFloat(detection.score)
            buf.putFloat(detection.bbox.x)
            buf.putFloat(detection.bbox.y)
            buf.putFloat(detection.bbox.w)
            buf.putFloat(detection.bbox.h)
            buf.putLong(detection.timestampNs)
        }
        val arr = ByteArray(buf.position())
        buf.flip()
        buf.get(arr)
        return arr
    }

    private fun buildUiCmdPayload(command: String, args: List<String>): ByteArray {
        // Sized to the command. Layout: command string, int arg count, then each arg. For "zoom"
        // with ["2"]: 4+4 + 4 + 4+1 = 17 bytes.
        val buf = ByteBuffer.allocate(4 + (args + command).sumOf { 4 + it.toByteArray(Charsets.UTF_8).size }).order(ByteOrder.LITTLE_ENDIAN)
        writeString(buf, command)
        buf.putInt(args.size)
        args.forEach { writeString(buf, it) }
        val arr = ByteArray(buf.position())
        buf.flip()
        buf.get(arr)
        return arr
    }

    private fun connectSocket(): LocalSocket? {
        // The abstract namespace means socketPath names no file on disk. On failure the socket is
        // closed and null is returned, which connect turns into an exception.
        val s = LocalSocket()
        return try {
            s.connect(LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.ABSTRACT))
            s
        } catch (e: Exception) {
            try { s.close() } catch (_: Exception) {}
            null
        }
    }

    private fun startRecvLoop() {
        running = true
        // The loop ends on any exception, including the one readFully throws once disconnect
        // closes the socket.
        recvThread = Thread {
            while (running && !Thread.currentThread().isInterrupted) {
                try {
                    val msg = readMessage()
                    if (msg != null) {
                        _messages.tryEmit(msg)
                        IpcEventBus.update(msg)
                    }
                } catch (e: Exception) {
                    // A thread whose slot was replaced by a later startRecvLoop exits quietly, so
                    // it does not mark the newer connection as down.
                    if (recvThread !== Thread.currentThread()) break
                    // When disconnect caused the error, running is already false, so a deliberate
                    // close is not logged.
                    if (running) Log.e("IpcClient", "Recv error: ${e.message}")
                    running = false
                    _connected.value = false
                    IpcEventBus.setConnected(false)
                    break
                }
            }
        }
        recvThread?.start()
    }

    // Header: 1-byte command type followed by an 8-byte little-endian sequence number.
    private fun readMessage(): IpcMessage? {
        val header = ByteArray(9)
        val input = inputStream ?: return null
        // readFully blocks until all 9 bytes arrive and throws at end of stream, which ends the
        // receive loop.
        input.readFully(header, 0, 9)

        val type = CommandType.fromByte(header[0])
        val seqLE = ByteBuffer.wrap(header, 1, 8).order(ByteOrder.LITTLE_ENDIAN).long
        // Every frame carries a 4-byte length, even for types that have no payload. Those types
        // send length 0, readPayload returns null, and the null is unused for them.
        val payload = readPayload()

        return when (type) {
            CommandType.DETECTION_BATCH -> parseDetectionBatch(payload ?: return null)
            CommandType.CAMERA_STATUS -> parseCameraStatus(payload ?: return null)
            CommandType.SYSTEM_STATS -> parseSystemStats(payload ?: return null)
            CommandType.UI_CMD -> parseUiCmd(payload ?: return null)
            CommandType.HELLO -> IpcMessage.Hello
            CommandType.WELCOME -> IpcMessage.Welcome
            CommandType.ACK -> IpcMessage.Ack
            CommandType.PING -> IpcMessage.Ping
            CommandType.PONG -> IpcMessage.Pong
        }
    }

    private fun readPayload(): ByteArray? {
        val lenBuf = ByteArray(4)
        val input = inputStream ?: return null
        try {
            input.readFully(lenBuf, 0, 4)
        } catch (e: Exception) {
            return null
        }
        val len = ByteBuffer.wrap(lenBuf).order(ByteOrder.LITTLE_ENDIAN).int
        // Accepts only 1 to 2,097,152 bytes. Zero, negative or larger lengths return null: readMessage
        // then emits no DETECTION_BATCH/CAMERA_STATUS/SYSTEM_STATS/UI_CMD, but still emits WELCOME/PING/….
        if (len <= 0 || len > 2 * 1024 * 1024) return null
        val payload = ByteArray(len)
        try {
            inputStream?.readFully(payload, 0, len)
        } catch (e: Exception) {
            return null
        }
        return payload
    }

    private fun parseDetectionBatch(data: ByteArray): IpcMessage.DetectionBatchMsg {
        val buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        val detections = mutableListOf<Detection>()
        // Records are read back to back until the buffer is empty. A record cut short makes a
        // ByteBuffer getter throw BufferUnderflowException, which the receive loop treats as a
        // read failure.
        while (buf.hasRemaining()) {
            val camId = buf.int
            val trackId = buf.long
            val className = readString(buf)
            val score = buf.float
            // Kotlin evaluates arguments left to right, so the four floats are taken in wire
            // order, matching the x, y, w, h order the sender writes.
            val bbox = BBox(buf.float, buf.float, buf.float, buf.float)
            val ts = buf.long
            detections.add(Detection(camId, trackId, className, score, bbox, ts))
        }
        return IpcMessage.DetectionBatchMsg(DetectionBatch(detections))
    }

    private fun parseCameraStatus(data: ByteArray): IpcMessage.CameraStatusMsg {
        val buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        // A payload under 4 bytes yields a placeholder status "offline" with zero id, fps and
        // motion rather than an error.
        if (buf.remaining() < 4) return IpcMessage.CameraStatusMsg(CameraStatus(0, "", "offline", 0f, 0))
        val id = buf.int
        val name = readString(buf)
        val status = readString(buf)
        val fps = buf.float
        val motion = buf.int
        return IpcMessage.CameraStatusMsg(CameraStatus(id, name, status, fps, motion))
    }

    private fun parseSystemStats(data: ByteArray): IpcMessage.SystemStatsMsg {
        val buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        // 16 bytes covers the float, float, int and float read below. Shorter payloads become an
        // all-zero SystemStats.
        if (buf.remaining() < 16) return IpcMessage.SystemStatsMsg(SystemStats(0f, 0f, 0, 0f))
        return IpcMessage.SystemStatsMsg(SystemStats(buf.float, buf.float, buf.int, buf.float))
    }

    private fun parseUiCmd(data: ByteArray): IpcMessage.UiCmdMsg {
        val buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        val command = readString(buf)
        // The count is capped at 32, and a negative count gives an empty range. Missing arguments
        // come back as empty strings from readString.
        val argc = buf.int.coerceAtMost(32)
        val args = (0 until argc).map { readString(buf) }
        return IpcMessage.UiCmdMsg(UiCmd(command, args))
    }

    private fun readString(buf: ByteBuffer): String {
        if (!buf.hasRemaining()) return ""
        val len = buf.int
        // Here the 4 length bytes have already been consumed, but the string bytes are left in
        // place. For example, len 10 with 6 bytes left returns "" and leaves those 6 bytes for the
        // next read.
        if (len <= 0 || len > 4096 || buf.remaining() < len) return ""
        val arr = ByteArray(len)
        buf.get(arr)
        return String(arr, Charsets.UTF_8)
    }

    /**
     * Frame layout is 1 type byte, an 8-byte little-endian seq, a 4-byte little-endian length,
     * then the payload. A PONG is 13 bytes, and "zoom" with ["2"] is 13 + 17 = 30 bytes.
     */
    private fun writeMsg(out: DataOutputStream, type: CommandType, seq: Long, payload: ByteArray?) {
        out.writeByte(type.value.toInt())
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(seq).array())
        if (payload != null && payload.isNotEmpty()) {
            val lenBuf = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(payload.size).array()
            out.write(lenBuf)
            out.write(payload)
        } else {
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(0).array())
        }
        // Flushing after each frame sends it out at once instead of waiting for more writes.
        out.flush()
    }

    /**
     * The caller must size buf, because a put past its limit throws BufferOverflowException.
     */
    private fun writeString(buf: ByteBuffer, s: String) {
        val bytes = s.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }

    /**
     * Interrupt alone does not unblock a socket read. Closing the socket makes the pending
     * readFully throw, so the receive thread exits. Calling this again after a close just resets
     * the same state.
     */
    fun disconnect() {
        running = false
        recvThread?.interrupt()
        try { socket?.close() } catch (_: Exception) {}
        socket = null
        _connected.value = false
        IpcEventBus.setConnected(false)
    }
}
