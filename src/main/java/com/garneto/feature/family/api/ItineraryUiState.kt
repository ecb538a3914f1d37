/*
 * Immutable screen state for itinerary views, combining slots, global rules, members, selection,
 * loading and error information.
 */
package com.garneto.feature.family.api

/**
 * Default values give an empty, non-loading, error-free state in TODAY mode with no member
 * selected.
 */
data class ItineraryUiState(
    val slots: List<ItinerarySlotData> = emptyList(),
    val globalRules: List<ItineraryGlobalRuleData> = emptyList(),
    val members: List<FamilyMemberData> = emptyList(),
    val selectedMemberId: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val viewMode: ItineraryViewMode = ItineraryViewMode.TODAY
)
