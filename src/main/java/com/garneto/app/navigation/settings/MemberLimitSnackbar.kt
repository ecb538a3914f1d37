/*
 * Tells the user they have reached the family-member limit for their current profile tier. It
 * shows a long snackbar with no action or dismiss button.
 */
package com.garneto.app.navigation.settings

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.ProfileTierRules
import com.garneto.core.designsystem.UpgradeAction

internal suspend fun showMemberLimitSnackbar(
    snackbarHostState: SnackbarHostState,
    currentTier: ProfileTier,
) {
    // The tier rules may return null for this tier and action. In that case the generic Spanish
    // limit message is shown instead.
    val msg = ProfileTierRules.upgradeMessage(currentTier, UpgradeAction.ADD_MEMBER)
        ?: "Has alcanzado el límite de familiares para tu plan."
    snackbarHostState.showSnackbar(
        message = msg,
        actionLabel = null,
        withDismissAction = false,
        duration = SnackbarDuration.Long,
    )
}
