/*
 * Snapshot the timeline screen renders: filtered events, the active filter and a loading flag.
 */
package com.garneto.feature.family.impl

data class TimelineUiState(
    val events: List<TimelineEvent> = emptyList(),
    val filter: TimelineFilter = TimelineFilter.ALL,
    val isLoading: Boolean = false
)
