/*
 * Failure action for checkout that pops the current entry off the back stack, the same as the back
 * action does.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class CheckoutCancel(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
