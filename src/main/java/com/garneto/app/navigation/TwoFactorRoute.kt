/*
 * Shows the two-factor settings screen, reading the enabled flag and phone number from the
 * passed-in NavHostViewModel and sending changes back through setTwoFactorEnabled. Back only pops
 * the route; enabling and disabling leave the screen in place.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.app.navigation.settings.TwoFactorScreen
import com.garneto.core.common.AlefLogger

/** Content of the two-factor auth route. Toggles 2FA state and phone via NavHostViewModel. */
internal class TwoFactorRoute(private val viewModel: NavHostViewModel, private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlefLogger.d("Nav", "settings/two-factor")
        // Enabling forwards true with the phone the screen supplies; disabling sends false with a
        // fixed empty phone argument.
        TwoFactorScreen(
            enabled = viewModel.twoFactorEnabled,
            phoneNumber = viewModel.twoFactorPhone,
            onBack = { navController.popBackStack() },
            onEnable = { phone -> viewModel.setTwoFactorEnabled(true, phone) },
            onDisable = { viewModel.setTwoFactorEnabled(false, "") },
        )
    }
}
