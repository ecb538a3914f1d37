/*
 * Exposes analytics figures for a selected period as read-only state flows for the UI. One
 * coroutine follows the active profile and, while a profile exists, observes stored detection
 * events from the period start onward. From them it computes totals, a confidence average,
 * per-weekday counts and a member/unknown split. A second coroutine follows the enabled cameras
 * and counts each camera's events concurrently to build a top-five leaderboard. Both loaders read
 * the period when they start, so changing it means relaunching them, which setPeriod does.
 */
package com.garneto.feature.analytics.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.dao.DetectionEventDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.security.TokenStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class AnalyticsViewModel @Inject constructor(
    private val cameraDao: CameraDao,
    private val detectionEventDao: DetectionEventDao,
    private val profileDao: ProfileDao,
    private val tokenStorage: TokenStorage
) : ViewModel() {

    /**
     * Only "week" and "month" are matched by key; any other value, including this initial "today",
     * gives the 24-hour window.
     */
    private val _period = MutableStateFlow("today")
    val period: StateFlow<String> = _period.asStateFlow()

    private val _totalDetections = MutableStateFlow(0)
    val totalDetections: StateFlow<Int> = _totalDetections.asStateFlow()

    private val _uniqueDetections = MutableStateFlow(0)
    val uniqueDetections: StateFlow<Int> = _uniqueDetections.asStateFlow()

    private val _alertsSent = MutableStateFlow(0)
    val alertsSent: StateFlow<Int> = _alertsSent.asStateFlow()

    private val _reportsConfidence = MutableStateFlow(0)
    val reportsConfidence: StateFlow<Int> = _reportsConfidence.asStateFlow()

    private val _weeklyData = MutableStateFlow<List<Pair<String, Float>>>(emptyList())
    val weeklyData: StateFlow<List<Pair<String, Float>>> = _weeklyData.asStateFlow()

    private val _typeBreakdown = MutableStateFlow<List<Pair<String, Float>>>(emptyList())
    val typeBreakdown: StateFlow<List<Pair<String, Float>>> = _typeBreakdown.asStateFlow()

    private val _cameraLeaderboard = MutableStateFlow<List<CameraLeaderboardEntry>>(emptyList())
    val cameraLeaderboard: StateFlow<List<CameraLeaderboardEntry>> = _cameraLeaderboard.asStateFlow()

    // Collector for the current period; replaced whenever the period changes
    private var analyticsJob: Job? = null
    /**
     * Cancelled before each relaunch, like analyticsJob, so only one leaderboard collector runs.
     */
    private var leaderboardJob: Job? = null

    init {
        loadAnalytics()
        loadCameraLeaderboard()
    }

    /**
     * The windows roll back from now rather than starting at calendar boundaries: "today" is now
     * minus 86,400,000 ms, not since midnight, and "month" is a fixed 30 days (2,592,000,000 ms).
     */
    private fun getPeriodStartMs(): Long {
        val now = System.currentTimeMillis()
        return when (_period.value) {
            "week" -> now - 7 * 24 * 60 * 60 * 1000L
            "month" -> now - 30 * 24 * 60 * 60 * 1000L
            else -> now - 24 * 60 * 60 * 1000L // today
        }
    }

    private fun loadAnalytics() {
        // Without this cancel, a collector for the previous period would keep overwriting the same
        // flows.
        analyticsJob?.cancel()
        analyticsJob = viewModelScope.launch {
            // collectLatest cancels the inner event collection whenever the active profile
            // changes.
            profileDao.getActiveFlow().collectLatest { profile ->
                if (profile == null) {
                    // With no active profile, every figure this job owns is reset; the leaderboard
                    // is handled separately.
                    _totalDetections.value = 0
                    _uniqueDetections.value = 0
                    _alertsSent.value = 0
                    _reportsConfidence.value = 0
                    _weeklyData.value = emptyList()
                    _typeBreakdown.value = emptyList()
                    return@collectLatest
                }

                // The start bound is fixed once per active-profile emission; the end bound is left
                // open so newly stored events are included.
                val startMs = getPeriodStartMs()
                val endMs = Long.MAX_VALUE

                // DetectionPersistenceService stores each event under the tenant id.
                detectionEventDao.observeByProfileAndTimeRange(
                    profileId = tokenStorage.tenantId,
                    start = startMs,
                    end = endMs
                ).collect { events ->
                    _totalDetections.value = events.size
                    // Counts distinct camera ids, not distinct subjects; for example, 5 events
                    // from 2 cameras give 2.
                    _uniqueDetections.value = events.map { it.cameraId }.toSet().size
                    _alertsSent.value = events.count { it.flagged }
                    // Averages confidence over non-flagged events as a whole percentage with
                    // truncating division, so 0.91 and 0.84 give (91 + 84) / 2 = 87. It is 0 when
                    // there are no events or all of them are flagged.
                    _reportsConfidence.value = if (events.isNotEmpty()) {
                        val nonFlagged = events.filter { !it.flagged }
                        if (nonFlagged.isNotEmpty()) {
                            (nonFlagged.sumOf { (it.confidence * 100).toInt() } / nonFlagged.size)
                        } else 0
                    } else 0

                    // Weekly data
                    val dayNames = listOf("D", "L", "M", "X", "J", "V", "S")
                    // One Calendar in the default time zone is reused for every event. Grouping is
                    // by weekday only, so in "month" several weeks fall into the same bucket.
                    val calendar = Calendar.getInstance()
                    val grouped = events.groupBy { event ->
                        calendar.timeInMillis = event.detectedAt
                        calendar.get(Calendar.DAY_OF_WEEK)
                    }
                    _weeklyData.value = dayNames.mapIndexed { index, day ->
                        // Day names start on Sunday, matching Calendar.SUNDAY = 1
                        val dayKey = index + 1
                        // Days without events get 0, so the list always holds seven entries in
                        // Sunday-first order.
                        val count = grouped[dayKey]?.size ?: 0
                        day to count.toFloat()
                    }

                    // Type breakdown
                    _typeBreakdown.value = events
                        .groupingBy { if (it.memberId != null) "Miembro" else "Desconocido" }
                        .eachCount()
                        .entries.sortedByDescending { it.value }.take(3).map { it.key to it.value.toFloat() }
                }
            }
        }
    }

    private fun loadCameraLeaderboard() {
        leaderboardJob?.cancel()
        leaderboardJob = viewModelScope.launch {
            // Recomputes on each camera list emission. The active profile is read once per
            // emission with first(), so a profile change alone does not refresh the leaderboard.
            cameraDao.getEnabled().collect { cameras ->
                profileDao.getActiveFlow().first() ?: run {
                    _cameraLeaderboard.value = emptyList()
                    return@collect
                }
                // Read when the camera list emits or the period changes.
                val startMs = getPeriodStartMs()
                // Each count runs in its own child coroutine; awaitAll returns results in camera
                // order and throws if any count fails.
                val leaderboard = cameras.map { camera ->
                    async {
                        // Events carry the engine's camera id: the hashCode of the Room id, as on
                        // Home.
                        val count = detectionEventDao.countByCameraSince(camera.id.hashCode().toString(), startMs)
                        CameraLeaderboardEntry(camera.name, count)
                    }
                }.awaitAll()

                // sortedByDescending is stable, so cameras with equal counts keep their order from
                // the camera list.
                _cameraLeaderboard.value = leaderboard.sortedByDescending { it.count }.take(5)
            }
        }
    }

    /**
     * The value is set before relaunching because both loaders read it once at start; for example,
     * setPeriod("week") makes the start now minus 604,800,000 ms.
     */
    fun setPeriod(period: String) {
        _period.value = period
        loadAnalytics()
        loadCameraLeaderboard()
    }
}
