/*
 * Click callback that builds the alert detail route from the clicked alert's id and navigates to
 * it.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class CommunityAlertLambda(private val navController: NavHostController) :
    Function1<String, Unit> {
    override fun invoke(alertId: String) {
        navController.navigate(Screen.AlertDetail.createRoute(alertId))
    }
}
