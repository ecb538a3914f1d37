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
import com.garneto.feature.messaging.impl.MessagingScreen
import kotlin.jvm.internal.Lambda

/**
 * Content for the messaging list destination. It draws unconditionally and reads no arguments.
 */
internal class MessagingEntry(private val navController: NavHostController) :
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
            traceEventStart((-869832008), i, -1, "com.garneto.app.navigation.AlefNavHost.<anonymous>.<anonymous>.<anonymous> (AlefNavHost.kt:853)")
        }
        // Picking a conversation builds the chat route from its id. The leading argument is passed
        // as null.
        MessagingScreen(
            null,
            { id: String ->
                navController.m(Screen.Chat.createRoute(id))
            },
            PopBackAction(navController),
            composer,
            (0),
            1,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
