/*
 * Counters default to zero; topCamera defaults to a dash string.
 */
package com.garneto.feature.admin.impl

data class AdminStats(
    val reportsToday: Int = 0,
    val approvedToday: Int = 0,
    val rejectedToday: Int = 0,
    val topCamera: String = "—"
)
