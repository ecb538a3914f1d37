/*
 * Pops the back stack once, returning from the store catalog screen.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class StoreBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
