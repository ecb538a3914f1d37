/*
 * Holds one crash record as plain values. Severity and category are strings rather than the enums,
 * and five fields may be null.
 */
package com.garneto.core.crash

data class CrashReport(
    val id: String,
    val packageName: String,
    val appVersionCode: Int,
    val appVersionName: String,
    val severity: String,
    val category: String,
    val exceptionClass: String,
    val exceptionMessage: String?,
    val stackTrace: String,
    val threadName: String?,
    val currentScreen: String?,
    val fingerprint: String,
    val logExcerpt: String?,
    val metadataJson: String?,
    val createdAt: Long
)
