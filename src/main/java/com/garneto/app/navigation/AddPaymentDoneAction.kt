package com.garneto.app.navigation

import androidx.navigation.NavHostController

/**
 * Used as onDone; it runs the same popBackStack() call as AddPaymentBackAction.
 */
internal class AddPaymentDoneAction(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
