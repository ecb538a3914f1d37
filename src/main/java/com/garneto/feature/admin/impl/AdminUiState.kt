/*
 * State snapshot whose fields all have defaults, so AdminUiState() needs no arguments.
 */
package com.garneto.feature.admin.impl

import com.garneto.core.database.entity.FamilyMember

data class AdminUiState(
    val pendingMembers: List<FamilyMember> = emptyList(),
    val recentReports: List<ReportWithCamera> = emptyList(),
    val stats: AdminStats = AdminStats()
)
