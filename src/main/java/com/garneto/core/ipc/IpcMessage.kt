/*
 * A closed set of IPC messages. The four variants that wrap a payload are stored by
 * IpcEventBus.update, which ignores the five objects and Generic.
 */
package com.garneto.core.ipc

/** Messaggio IPC interno all'app. */
sealed class IpcMessage {
    data object Hello   : IpcMessage()
    data object Welcome : IpcMessage()
    data object Ping    : IpcMessage()
    data object Pong    : IpcMessage()
    data object Ack     : IpcMessage()

    data class DetectionBatchMsg(val batch: DetectionBatch) : IpcMessage()
    data class CameraStatusMsg(val status: CameraStatus)    : IpcMessage()
    data class SystemStatsMsg(val stats: SystemStats)        : IpcMessage()
    data class UiCmdMsg(val cmd: UiCmd)                      : IpcMessage()

    data class Generic(
        val type: CommandType,
        val seq: Long,
        val payload: ByteArray?
    ) : IpcMessage() {
        /**
         * The default data class equality compares ByteArray by identity, so payloads are compared
         * by content here. Two null payloads count as equal. The hash stays consistent with this,
         * using 0 for a null payload.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Generic) return false
            return type == other.type && seq == other.seq && payload.contentEquals(other.payload)
        }
        override fun hashCode() = 31 * (31 * type.hashCode() + seq.hashCode()) + (payload?.contentHashCode() ?: 0)
    }
}
