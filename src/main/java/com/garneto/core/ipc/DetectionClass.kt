/*
 * Detection classes carry one-byte codes.
 */
package com.garneto.core.ipc

enum class DetectionClass(val value: Byte) {
    UNKNOWN(0), FACE(1), VEHICLE(2), PACKAGE(3);
    
    companion object {
        /**
         * Any byte with no matching code maps to UNKNOWN rather than throwing.
         */
        fun fromByte(b: Byte) = entries.firstOrNull { it.value == b } ?: UNKNOWN
    }
}
