/*
 * Pushes the community route onto the held controller's back stack on each invocation.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

/** Navigates to the community screen. */
internal class NavigateToCommunity(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Screen.Community.route)
}
