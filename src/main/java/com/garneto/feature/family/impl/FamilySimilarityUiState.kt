package com.garneto.feature.family.impl

import com.garneto.feature.family.api.UiFamilyMember

/**
 * UI State for the Family Similarity screen.
 *
 * @property members List of family members available for comparison.
 * @property comparisons List of similarity entries.
 * @property isLoading Indicates if a comparison operation is in progress.
 * @property canCompare Indicates if a comparison can be started.
 */
data class FamilySimilarityUiState(
    val members: List<UiFamilyMember> = emptyList(),
    val comparisons: List<SimilarityEntry> = emptyList(),
    val isLoading: Boolean = false,
    val canCompare: Boolean = false
)
