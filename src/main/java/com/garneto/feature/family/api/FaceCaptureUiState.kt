/*
 * Holds one immutable snapshot of face-capture lists, family members, loading flag, error text and
 * filter.
 */
package com.garneto.feature.family.api

/**
 * Defaults give an empty, idle, error-free state filtered by ALL.
 */
data class FaceCaptureUiState(
    val captures: List<FaceCaptureItem> = emptyList(),
    val unassignedCaptures: List<FaceCaptureItem> = emptyList(),
    val members: List<FamilyMemberData> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val filter: FaceCaptureFilter = FaceCaptureFilter.ALL
)
