/*
 * Shows the analytics screen for a navigation destination, and wires its only callback so that
 * leaving the screen pops one entry off the controller's back stack.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.feature.analytics.impl.AnalyticsScreen

internal class AnalyticsEntry(private val navController: NavHostController) {
    /**
     * The animated scope and back stack entry are accepted but never read.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The back callback calls popBackStack() directly instead of going through PopBackAction.
        AnalyticsScreen(
            { navController.popBackStack() },
        )
    }
}
