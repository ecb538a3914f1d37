/*
 * Renders the community destination. Each time this body composes, it writes a debug line under
 * the "Nav" tag. It then shows the community screen, whose alert clicks go through a callback that
 * opens alert detail on the same controller.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.core.common.AlefLogger
import com.garneto.feature.community.impl.CommunityScreen

internal class CommunityRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        AlefLogger.d("Nav", "community")
        CommunityScreen(onAlertClick = CommunityAlertLambda(navController))
    }
}
