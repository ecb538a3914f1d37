/*
 * Passes the phone from the AwaitingCode step to onEnable, marks two-factor enabled and resets to
 * Idle; any other step makes the cast throw.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableState

internal fun EnableTwoFactorAction(
    onEnable: (String) -> Unit,
    setupStep: MutableState<SetupStep>,
    isEnabled: MutableState<Boolean>,
): () -> Unit = {
    onEnable((setupStep.value as SetupStep.AwaitingCode).phone)
    isEnabled.value = true
    setupStep.value = SetupStep.Idle
}
