/*
 * Success action for checkout: it stores the chosen tier on the active profile through the view
 * model, then navigates to the home route.
 */
package com.garneto.app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel

internal class CheckoutConfirm(
    private val viewModel: NavHostViewModel,
    private val tier: String,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The tier update is issued before navigating away from checkout.
        viewModel.updateActiveProfileTier(tier)
        navController.navigate(Screen.Home.route)
    }
}
