/*
 * Each message kind has its own one-byte code.
 */
package com.garneto.core.ipc

enum class CommandType(val value: Byte) {
    HELLO(0),
    WELCOME(1),
    ACK(2),
    PING(3),
    PONG(4),
    UI_CMD(5),
    DETECTION_BATCH(10),
    CAMERA_STATUS(11),
    SYSTEM_STATS(12);
    
    companion object {
        /**
         * A byte with no matching code throws NoSuchElementException; there is no fallback.
         */
        fun fromByte(b: Byte) = entries.first { it.value == b }
    }
}
