/*
 * Each call navigates the controller to the alert-detail route that Screen.AlertDetail builds from
 * the given id.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

class AlertDetailNavigation(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(alertId: String) {
        navController.navigate(Screen.AlertDetail.createRoute(alertId))
    }
}
