/*
 * Semantics block that sets an accessibility content description naming the privacy level. It
 * reads the MutableState on each call, so the description shows its current value.
 */
package com.garneto.app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class PrivacyLevelDescriptionSemantics(
    private val currentPrivacyLevel: MutableState<String>,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            contentDescription = "Nivel de privacidad: ${currentPrivacyLevel.value}"
        }
    }
}
