/*
 * Shows a short Spanish snackbar confirming a family member was added, with no action or dismiss
 * button; the call suspends until the snackbar is dismissed or times out.
 */
package com.garneto.app.navigation.settings

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

internal suspend fun showFamilyAddedSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(
        message = "Familiar agregado correctamente",
        actionLabel = null,
        withDismissAction = false,
        duration = SnackbarDuration.Short,
    )
}
