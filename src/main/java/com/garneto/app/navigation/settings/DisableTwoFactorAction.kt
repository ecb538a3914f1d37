/*
 * Builds a handler that clears the enabled flag and resets setup to Idle before calling onDisable.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableState

internal fun DisableTwoFactorAction(
    onDisable: () -> Unit,
    isEnabled: MutableState<Boolean>,
    setupStep: MutableState<SetupStep>,
): () -> Unit = {
    isEnabled.value = false
    setupStep.value = SetupStep.Idle
    onDisable()
}
