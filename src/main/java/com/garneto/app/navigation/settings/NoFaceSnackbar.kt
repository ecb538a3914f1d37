/*
 * Shows a message supplied by the caller in a long snackbar with no action or dismiss button,
 * suspending until it is dismissed or times out.
 */
package com.garneto.app.navigation.settings

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

internal suspend fun showNoFaceSnackbar(
    snackbarHostState: SnackbarHostState,
    noFaceMsg: String,
) {
    snackbarHostState.showSnackbar(
        message = noFaceMsg,
        actionLabel = null,
        withDismissAction = false,
        duration = SnackbarDuration.Long,
    )
}
