/*
 * Shows the map screen, whose back click is a PopBackAction on the same controller; the entry's
 * arguments are never read.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.feature.maps.impl.MapScreen

class MapRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        MapScreen(onBackClick = PopBackAction(navController))
    }
}
