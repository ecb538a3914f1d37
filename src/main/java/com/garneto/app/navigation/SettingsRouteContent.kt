/*
 * Shows settings with the controller and two actions. Logout calls the view model, then navigates
 * to Onboarding and pops the stack up to Home. Delete-account only calls the view model.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.core.common.AlefLogger

class SettingsRouteContent(
    private val navController: NavHostController,
    private val viewModel: NavHostViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Logs on every composition, not once per visit.
        AlefLogger.d("Nav", "settings")
        SettingsScreen(
            navController,
            onLogout = LogoutAction(viewModel, navController),
            onDeleteAccount = DeleteAccountAction(viewModel),
        )
    }
}
