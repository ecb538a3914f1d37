/*
 * Pushes the messaging route with default options, so each call adds a new entry.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class NavigateToMessaging(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.Messaging.route)
    }
}
