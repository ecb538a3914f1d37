/*
 * Pops the back stack once when invoked, leaving the family manager screen.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class FamilyBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
