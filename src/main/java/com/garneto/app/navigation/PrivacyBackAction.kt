/*
 * Pops the privacy screen without recording acceptance, unlike the accept action that sits beside
 * it.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class PrivacyBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
