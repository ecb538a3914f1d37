/*
 * Renders the help center for a settings route, reading the topic from the back-stack entry and
 * wiring back and privacy actions to the shared NavHostController.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.HelpCenterScreen
import com.garneto.core.common.AlefLogger

class HelpDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing arguments bundle or absent "topic" key both fall back to "help", so the screen
        // still opens without the argument.
        val topic = entry.arguments?.getString("topic") ?: "help"
        AlefLogger.d("Nav", "settings/help/$topic")
        HelpCenterScreen(
            topic = topic,
            onBack = { navController.popBackStack() },
            onPrivacy = { navController.navigate(Screen.Privacy.route) }
        )
    }
}
