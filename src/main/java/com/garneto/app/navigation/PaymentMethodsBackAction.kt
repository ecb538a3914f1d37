package com.garneto.app.navigation

import androidx.navigation.NavHostController

/**
 * Function object handed to PaymentMethodsScreen as its onBack callback.
 */
internal class PaymentMethodsBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Takes no screen state; the only effect is popBackStack() on the controller.
        navController.popBackStack()
    }
}
