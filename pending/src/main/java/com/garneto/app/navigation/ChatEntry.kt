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
import com.garneto.feature.messaging.impl.ChatScreen
import kotlin.jvm.internal.Lambda

internal class ChatEntry(private val navController: NavHostController) :
    Lambda<Unit>(
        4,
    ),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart((348447609), i, -1, "com.garneto.app.navigation.AlefNavHost.<anonymous>.<anonymous>.<anonymous> (AlefNavHost.kt:865)")
        }

        // A missing argument bundle or conversationId draws nothing. Unlike pack detail, there is
        // no fallback screen or delayed navigation here.
        val conversationId =
            navBackStackEntry.a()
                ?.getString("conversationId")

        if (conversationId != null) {
            // The string callback ignores its argument, so that action has no effect from this
            // destination.
            ChatScreen(
                conversationId,
                null,
                { _: String -> },
                { navController.n() },
                composer,
                384,
                2,
            )
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
