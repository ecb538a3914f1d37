/*
 * Wraps popBackStack() as a no-argument back callback for the billing history screen.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class BillingHistoryBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
