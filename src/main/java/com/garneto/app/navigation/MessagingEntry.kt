/*
 * Shows the messaging list and navigates to the chat route built from whichever conversation id is
 * picked, while back goes through PopBackAction.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.feature.messaging.impl.MessagingScreen

internal class MessagingEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // A new PopBackAction is created on every recomposition, each bound to the same
        // controller.
        MessagingScreen(
            null,
            { id: String ->
                navController.navigate(Screen.Chat.createRoute(id))
            },
            PopBackAction(navController),
        )
    }
}
