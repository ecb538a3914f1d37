/*
 * Click handler that navigates to the analytics route each time it runs.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class OpenAnalyticsAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Screen.Analytics.route)
}
