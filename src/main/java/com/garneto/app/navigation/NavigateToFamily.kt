/*
 * Opens the family route through the home-popping options, so home is removed with its state
 * saved.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class NavigateToFamily(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.Family.route, PopHomeNavOptions)
    }
}
