/*
 * Wraps popBackStack() as the no-argument back callback for the quiet hours screen.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class QuietHoursBackAction(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
