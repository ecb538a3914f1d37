/*
 * Builds a handler that returns the setup step to Idle whatever it held.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableState

internal fun ResetSetupStepAction(
    setupStep: MutableState<SetupStep>,
): () -> Unit = { setupStep.value = SetupStep.Idle }
