/*
 * Opens the chat screen for the conversation id carried in the back stack entry's arguments, and
 * pops the back stack when that screen asks to go back.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.feature.messaging.impl.ChatScreen

internal class ChatEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val conversationId =
            navBackStackEntry.arguments
                ?.getString("conversationId")

        // When the entry has no conversationId argument, nothing is composed for this destination.
        if (conversationId != null) {
            ChatScreen(
                conversationId,
                onSendMessage = { _: String -> },
                onBack = { navController.popBackStack() },
            )
        }
    }
}
