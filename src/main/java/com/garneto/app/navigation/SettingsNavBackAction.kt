package com.garneto.app.navigation

import androidx.navigation.NavHostController

/**
 * Shared settings back callback; it calls only popBackStack().
 */
internal class SettingsNavBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
