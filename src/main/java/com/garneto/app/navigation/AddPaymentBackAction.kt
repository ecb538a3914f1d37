package com.garneto.app.navigation

import androidx.navigation.NavHostController

/**
 * Back callback for the add-payment screen; it only calls popBackStack().
 */
internal class AddPaymentBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
