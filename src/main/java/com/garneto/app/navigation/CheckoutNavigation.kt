/*
 * Navigates to checkout for a tier, building the route from the tier's name via
 * Screen.Checkout.createRoute.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController
import com.garneto.core.designsystem.ProfileTier

class CheckoutNavigation(
    private val navController: NavHostController,
) : (ProfileTier) -> Unit {
    override fun invoke(targetTier: ProfileTier) {
        navController.navigate(Screen.Checkout.createRoute(targetTier.name))
    }
}
