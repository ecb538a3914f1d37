/*
 * Like NavigateToCommunity, each invocation pushes a new community route entry onto the back
 * stack.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

/** Navigates to the community screen. */
internal class NavigateToCommunityAgain(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Screen.Community.route)
}
