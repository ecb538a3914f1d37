/*
 * Lists four severity levels from LOW to CRITICAL, and their declaration order sets each ordinal.
 */
package com.garneto.core.crash

enum class CrashSeverity {
    LOW,
    MEDIUM,
    HIGH,
    CRITICAL
}
