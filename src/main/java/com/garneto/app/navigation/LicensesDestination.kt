/*
 * Shows the licenses screen after logging the visit; going back pops the current entry off the
 * shared NavHostController, returning to whatever screen opened it.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.LicensesScreen
import com.garneto.core.common.AlefLogger

class LicensesDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlefLogger.d("Nav", "settings/licenses")
        LicensesScreen(onBack = { navController.popBackStack() })
    }
}
