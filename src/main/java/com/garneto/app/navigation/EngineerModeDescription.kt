/*
 * Sets the accessibility description from engineerMode: "Ocultar telemetría" while it is on and
 * "Mostrar telemetría" while it is off, so the label names the action a tap would take.
 */
package com.garneto.app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class EngineerModeDescription(
    private val engineerMode: MutableState<Boolean>,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = if (engineerMode.value) "Ocultar telemetría" else "Mostrar telemetría"
    }

}
