/*
 * Pushes the family similarity route onto the stack, so back returns to the family screen.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class NavigateToFamilySimilarity(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.FamilySimilarity.route)
    }
}
