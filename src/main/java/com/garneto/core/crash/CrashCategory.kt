/*
 * Names four failure kinds: crashes, native crashes, ANRs and UI errors.
 */
package com.garneto.core.crash

enum class CrashCategory {
    CRASH,
    ANR,
    NATIVE_CRASH,
    UI_ERROR
}
