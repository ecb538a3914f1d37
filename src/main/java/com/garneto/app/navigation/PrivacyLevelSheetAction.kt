/*
 * Click handler that raises the shared flag to show the privacy-level sheet. It never lowers it.
 */
package com.garneto.app.navigation

import androidx.compose.runtime.MutableState

private class PrivacyLevelSheetAction(
    private val showPrivacyLevelSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPrivacyLevelSheet.value = true
    }
}
