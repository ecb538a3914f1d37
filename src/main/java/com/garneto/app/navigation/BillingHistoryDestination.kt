/*
 * Composable entry point for the billing history route: it logs the route, then shows the billing
 * history screen with a back callback that pops the navigation stack.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garneto.app.navigation.settings.BillingHistoryScreen
import com.garneto.core.common.AlefLogger

internal class BillingHistoryDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlefLogger.d("Nav", "settings/billing")
        BillingHistoryScreen(onBack = BillingHistoryBackAction(navController))
    }
}
