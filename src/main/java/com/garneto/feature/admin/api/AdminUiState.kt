/*
 * Bundles pending members, recent reports and stats, all with defaults, so an empty instance needs
 * no arguments.
 */
package com.garneto.feature.admin.api

data class AdminUiState(
    val pendingMembers: List<PendingMemberDto>    = emptyList(),
    val recentReports: List<ReportWithCameraDto>  = emptyList(),
    val stats: AdminStatsDto                      = AdminStatsDto(),
)
