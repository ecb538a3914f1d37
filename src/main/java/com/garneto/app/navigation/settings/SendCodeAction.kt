/*
 * Starts sending a code to the given phone and clears any earlier send error.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableState

internal fun SendCodeAction(
    setupStep: MutableState<SetupStep>,
    sendError: MutableState<String?>,
): (String) -> Unit = { phone: String ->
    setupStep.value = SetupStep.SendingCode(phone)
    sendError.value = null
}
