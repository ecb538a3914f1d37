package com.garneto.core.common

import android.util.Log

/**
 * Centralized log manager for the Alef IA project.
 * Debug and info messages are not written to the log.
 */
object AlefLogger {
    private const val TAG = "GarneTo"

    /**
     * Debug and info calls write nothing, but callers still build their message strings.
     */
    fun d(subtag: String, msg: String) {
    }

    fun i(subtag: String, msg: String) {
    }

    fun w(subtag: String, msg: String) {
        Log.w("$TAG/$subtag", msg)
    }

    /**
     * A subtag "Net" logs under tag "GarneTo/Net".
     */
    fun e(subtag: String, msg: String, e: Throwable? = null) {
        if (e != null) {
            Log.e("$TAG/$subtag", msg, e)
        } else {
            Log.e("$TAG/$subtag", msg)
        }
    }
}
