/*
 * Logs out through the view model first, then navigates to Onboarding, popping the stack up to
 * Home via HomeNavOptions.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel

class LogoutAction(
    private val viewModel: NavHostViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.onLogout()
        navController.navigate(Screen.Onboarding.route, HomeNavOptions)
    }
}
