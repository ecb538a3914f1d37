/*
 * Click handler that sets the shared flag so the quality sheet shows; it never clears the flag.
 */
package com.garneto.app.navigation

import androidx.compose.runtime.MutableState

internal class ShowQualitySheetAction(private val showQualitySheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showQualitySheet.value = true
    }
}
