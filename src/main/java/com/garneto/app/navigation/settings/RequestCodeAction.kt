/*
 * Moves AwaitingCode to SendingCode with the same phone; any other step makes the cast throw.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableState

internal fun RequestCodeAction(
    setupStep: MutableState<SetupStep>,
): () -> Unit = {
    val awaitingCode = setupStep.value as SetupStep.AwaitingCode
    setupStep.value = SetupStep.SendingCode(awaitingCode.phone)
}
