/*
 * Reads the alertId argument from the back-stack entry and shows AlertDetailScreen for it, passing
 * the controller along.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AlertDetailRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // A missing argument becomes an empty id, so the screen still renders.
        val alertId = entry.arguments?.getString("alertId") ?: ""
        AlertDetailScreen(alertId = alertId, navController = navController)
    }
}
