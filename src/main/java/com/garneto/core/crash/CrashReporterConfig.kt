/*
 * Groups crash-reporter settings. Sampling rate defaults to 1.0 and non-fatal reporting defaults
 * to enabled.
 */
package com.garneto.core.crash

import android.content.Context

data class CrashReporterConfig(
    val context: Context,
    val packageName: String,
    val endpoint: String,
    val samplingRate: Float = 1.0f,
    val enableNonFatalReporting: Boolean = true
)
