/*
 * Pops the back stack once, leaving the family similarity screen for the entry beneath it.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class FamilySimilarityBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
