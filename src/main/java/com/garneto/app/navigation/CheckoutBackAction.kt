/*
 * Each call pops the top entry off the controller's back stack.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

class CheckoutBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
