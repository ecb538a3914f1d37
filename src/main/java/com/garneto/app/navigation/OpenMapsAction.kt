/*
 * Click handler that navigates to the maps route each time it runs.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class OpenMapsAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Screen.Maps.route)
}
