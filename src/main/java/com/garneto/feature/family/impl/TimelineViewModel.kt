/*
 * Builds the timeline for one profile. Once initialize sets the profile, a coroutine reads that
 * profile's members and cameras, then collects recent detection events. For each emission it
 * attaches member and camera names, filters the list by the current filter and publishes the
 * result in uiState. Each new load cancels the previous collection, so the new one replaces it.
 */
package com.garneto.feature.family.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.dao.DetectionEventDao
import com.garneto.core.database.dao.FamilyMemberDao

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TimelineViewModel @Inject constructor(
    private val detectionEventDao: DetectionEventDao,
    private val familyMemberDao: FamilyMemberDao,
    private val cameraDao: CameraDao
) : ViewModel() {

    /**
     * Only this class writes the state, and uiState exposes a read-only view of it.
     */
    private val _uiState = MutableStateFlow(TimelineUiState())
    val uiState: StateFlow<TimelineUiState> = _uiState.asStateFlow()

    /**
     * Null until initialize runs; while it is null, setFilter leaves the state unchanged and
     * loadEvents returns at once.
     */
    private var activeProfileId: String? = null

    /**
     * Holds the running collection so the next load can cancel it; without that, old collectors
     * would keep overwriting the events.
     */
    private var loadJob: Job? = null

    /**
     * Calling this again with another profile restarts loading for that profile.
     */
    fun initialize(profileId: String) {
        activeProfileId = profileId
        loadEvents()
    }

    /**
     * Stores the filter and reloads, so the events are filtered again at once.
     */
    fun setFilter(filter: TimelineFilter) {
        // Before initialize the filter is dropped rather than stored, so the previous filter stays
        // in the state.
        _uiState.update { if (activeProfileId != null) it.copy(filter = filter) else it }
        // Filtering happens only inside the collector, so the whole load is restarted rather than
        // the current list being refiltered.
        loadEvents()
    }

    private fun loadEvents() {
        val profileId = activeProfileId ?: return

        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // Members and cameras are read once per load, so name lookups use this snapshot until
            // the next reload.
            val members = familyMemberDao.getByProfile(profileId)
            val cameras = cameraDao.getByProfileSync(profileId)

            val memberMap = members.associateBy { it.id }
            // Maps camera id to name. An event whose camera is missing gets a fallback label built
            // from its id, e.g. id 7 gives "Cámara 7". A null or unmatched memberId leaves
            // memberName null.
            val cameraMap = cameras.associate { it.id to it.name }

            // collect suspends for the life of the job, rerunning the mapping and filtering on
            // every emission of the event list.
            detectionEventDao.observeRecent(profileId, 100).collect { rawEvents ->
                val mapped = rawEvents.map { event ->
                    TimelineEvent(
                        event = event,
                        memberName = event.memberId?.let { memberMap[it]?.name },
                        cameraName = cameraMap[event.cameraId] ?: "C\u00e1mara ${event.cameraId}"
                    )
                }

                // The filter is read when each emission arrives, not when the load started.
                val filtered = applyFilter(mapped, _uiState.value.filter)
                _uiState.update { it.copy(events = filtered, isLoading = false) }
            }
        }
    }

    /**
     * Cutoffs come from the device's default time zone and locale at each call.
     */
    private fun applyFilter(
        events: List<TimelineEvent>,
        filter: TimelineFilter
    ): List<TimelineEvent> {
        val calendar = Calendar.getInstance()
        val now = System.currentTimeMillis()

        return when (filter) {
            TimelineFilter.ALL -> events

            // Local midnight today; e.g. at 15:20 the cutoff is 00:00 the same day, and only
            // events at or after it remain.
            TimelineFilter.TODAY -> {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val startOfDay = calendar.timeInMillis
                events.filter { it.event.detectedAt >= startOfDay }
            }

            TimelineFilter.THIS_WEEK -> {
                // Sets the date to the locale's first weekday of the current week, e.g. on a
                // Thursday with Monday first, the cutoff becomes Monday 00:00.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val startOfWeek = calendar.timeInMillis
                events.filter { it.event.detectedAt >= startOfWeek }
            }

            // Matches on memberId, not on whether a name was found, so an id missing from the
            // member map still counts as a family member.
            TimelineFilter.FAMILY_MEMBERS -> events.filter { it.event.memberId != null }

            TimelineFilter.UNKNOWN -> events.filter { it.event.memberId == null }
        }
    }
}
