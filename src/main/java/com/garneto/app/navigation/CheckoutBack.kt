/*
 * Back action for the checkout screen that pops the current entry off the back stack when invoked.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class CheckoutBack(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
