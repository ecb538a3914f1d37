/*
 * When invoked, navigates to the two-factor screen's route, so it can serve as a click callback.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class TwoFactorNavigation(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() { navController.navigate(Screen.TwoFactor.route) }
}
