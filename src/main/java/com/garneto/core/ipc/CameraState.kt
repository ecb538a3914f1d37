/*
 * Camera states carry one-byte codes.
 */
package com.garneto.core.ipc

enum class CameraState(val value: Byte) {
    OFFLINE(0), ONLINE(1), ERROR(2), RECORDING(3);
    
    companion object {
        /**
         * Any byte with no matching code maps to OFFLINE rather than throwing.
         */
        fun fromByte(b: Byte) = entries.firstOrNull { it.value == b } ?: OFFLINE
    }
}
