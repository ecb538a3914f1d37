/*
 * Combines list loading and error state with upload-sheet form and submission status; every field
 * has a default.
 */
package com.garneto.feature.admin.impl

import com.garneto.core.network.dto.VetadoCaseListItem

/**
 * togglingIds is a Set, so each id appears once.
 */
data class AdminVetadosUiState(
    val vetados: List<VetadoCaseListItem> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val hasAdminToken: Boolean = false,
    val showUploadSheet: Boolean = false,
    val formState: VetadoFormState = VetadoFormState(),
    val isSubmitting: Boolean = false,
    val submitSuccess: Boolean = false,
    val submitError: String? = null,
    val togglingIds: Set<String> = emptySet(),
)
