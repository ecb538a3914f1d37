/*
 * Click handler that navigates to the reports route each time it runs.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class OpenReportsAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Screen.Reports.route)
}
