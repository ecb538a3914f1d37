/*
 * Today's report counts and top camera, defaulting to zeros and a dash.
 */
package com.garneto.feature.admin.api

data class AdminStatsDto(
    val reportsToday: Int  = 0,
    val approvedToday: Int = 0,
    val rejectedToday: Int = 0,
    val topCamera: String  = "—",
)
