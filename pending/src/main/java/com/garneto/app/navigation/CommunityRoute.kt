package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.core.common.AlefLogger
import com.garneto.feature.community.impl.CommunityScreen

internal class CommunityRoute(private val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer?,
        changed: Int,
    ) {
        AlefLogger.d("Nav", "community")
        // The screen receives only the alert-click callback from here.
        CommunityScreen(onAlertClick = CommunityAlertLambda(navController))
    }
}
