/*
 * Click callback that opens the logout dialog by setting the shared flag to true.
 */
package com.garneto.app.navigation

import androidx.compose.runtime.MutableState

private class ShowLogoutDialogAction(
    private val showLogoutDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { showLogoutDialog.value = true }
}
