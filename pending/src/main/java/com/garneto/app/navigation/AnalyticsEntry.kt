package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.feature.analytics.impl.AnalyticsScreen
import kotlin.jvm.internal.Lambda

/**
 * Content for the analytics destination. It reads no arguments from the back stack entry.
 */
internal class AnalyticsEntry(private val navController: NavHostController) :
    Lambda<Unit>(
        4,
    ),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        i: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart((-1509960453), i, -1, "com.garneto.app.navigation.AlefNavHost.<anonymous>.<anonymous>.<anonymous> (AlefNavHost.kt:882)")
        }
        // The back callback calls n() directly instead of going through PopBackAction.
        AnalyticsScreen(
            { navController.n() },
            null,
            composer,
            (0),
            2,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
