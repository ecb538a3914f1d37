/*
 * Builds the admin screen state from three local database sources: members of the active profile
 * awaiting approval, the 50 latest reports labelled with camera names, and today's report
 * statistics. Each loader starts in init, collects a DAO flow in viewModelScope and writes into
 * its own private MutableStateFlow. uiState combines these three flows into one AdminUiState.
 * approveMember and rejectMember change a member's type, and the pending list refreshes when the
 * observed query emits again.
 */
package com.garneto.feature.admin.impl

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.CameraDatabase
import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.dao.FamilyMemberDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.dao.ReporteDao
import com.garneto.core.database.dao.ReputationDao
import com.garneto.core.database.entity.FamilyMember
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AdminViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val familyMemberDao: FamilyMemberDao,
    private val reporteDao:      ReporteDao,
    private val reputationDao:   ReputationDao,
    private val cameraDao:       CameraDao,
    private val profileDao:      ProfileDao
) : ViewModel() {

    private val _pendingMembers  = MutableStateFlow<List<FamilyMember>>(emptyList())
    private val _recentReports   = MutableStateFlow<List<ReportWithCamera>>(emptyList())
    private val _stats           = MutableStateFlow(AdminStats())

    /**
     * All three sources have initial values, so combine emits at once. WhileSubscribed(5_000)
     * keeps the combined flow alive for five seconds after the last collector leaves.
     */
    val uiState: StateFlow<AdminUiState> = combine(
        _pendingMembers, _recentReports, _stats
    ) { members, reports, stats ->
        AdminUiState(
            pendingMembers  = members,
            recentReports   = reports,
            stats           = stats
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AdminUiState())

    init {
        loadPendingMembers()
        loadRecentReports()
        loadStats()
    }

    private fun loadPendingMembers() {
        viewModelScope.launch {
            // The active profile is read once, and "default_profile" is used when none exists.
            // Later profile switches do not change which members are observed.
            val profileId = profileDao.getActiveFlow().first()?.id ?: "default_profile"
            // Keeps members whose type is "PENDING", "PENDING_APPROVAL", or ends in "_PENDING".
            // Each emission replaces the whole list.
            familyMemberDao.observeByProfile(profileId).collect { members ->
                _pendingMembers.value = members.filter { it.type == "PENDING" || it.type == "PENDING_APPROVAL" || it.type.endsWith("_PENDING") }
            }
        }
    }

    private fun loadRecentReports() {
        viewModelScope.launch {
            reporteDao.observeRecent(50).collect { reportes ->
                val withNames = reportes.map { reporte ->
                    val name = try {
                        // When the lookup returns null or throws, the label is "Cámara " plus the
                        // last four characters of the id. For example, "cam-0042" becomes "Cámara
                        // 0042".
                        CameraDatabase.getInstance(context).cameraDao().getById(reporte.cameraId)
                            ?.name ?: "Cámara ${reporte.cameraId.takeLast(4)}"
                    } catch (_: Exception) { "Cámara ${reporte.cameraId.takeLast(4)}" }
                    ReportWithCamera(reporte, name)
                }
                _recentReports.value = withNames
            }
        }
    }

    private fun loadStats() {
        viewModelScope.launch {
            // This is local midnight in epoch milliseconds. It is computed once when the coroutine
            // starts, so the "today" cutoff stays fixed for as long as this collector runs.
            val startOfDay = LocalDate.now()
                .atStartOfDay(ZoneId.systemDefault())
                .toEpochSecond() * 1000

            // Only the 100 newest reports are scanned, so today's totals never exceed 100.
            reporteDao.observeRecent(100).collect { reportes ->
                val today        = reportes.filter { it.createdAt >= startOfDay }
                val aprobados    = today.count { !it.isVetado }
                val vetados      = today.count { it.isVetado }

                // This is the camera with the most reports today. For ids A, A, B the result is A.
                // With no reports today it is "", which produces "—".
                val mostActiveId = today.groupingBy { it.cameraId }
                    .eachCount()
                    .maxByOrNull { it.value }
                    ?.key ?: ""

                val mostActiveName = if (mostActiveId.isNotEmpty()) {
                    try {
                        CameraDatabase.getInstance(context).cameraDao().getById(mostActiveId)
                            ?.name ?: "Cámara ${mostActiveId.takeLast(4)}"
                    } catch (_: Exception) { "Cámara ${mostActiveId.takeLast(4)}" }
                } else "—"

                _stats.value = AdminStats(
                    reportsToday    = today.size,
                    approvedToday   = aprobados,
                    rejectedToday   = vetados,
                    topCamera       = mostActiveName
                )
            }
        }
    }

    /**
     * Setting type to "FAMILY" makes the member fail the pending filter, so it leaves the list.
     */
    fun approveMember(member: FamilyMember) {
        viewModelScope.launch {
            familyMemberDao.update(member.copy(type = "FAMILY"))
        }
    }

    /**
     * "REJECTED" also fails the pending filter, so a rejected member is removed from the list too.
     */
    fun rejectMember(member: FamilyMember) {
        viewModelScope.launch {
            familyMemberDao.update(member.copy(type = "REJECTED"))
        }
    }
}
