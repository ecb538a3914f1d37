/*
 * Renders the alert list and wires each alert click to AlertDetailNavigation, which navigates to
 * that alert's detail route.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.core.common.AlefLogger

class AlertsRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Logs on every composition, not once per visit.
        AlefLogger.d("Nav", "alerts")
        AlertsScreenContent(onAlertClick = AlertDetailNavigation(navController))
    }
}
