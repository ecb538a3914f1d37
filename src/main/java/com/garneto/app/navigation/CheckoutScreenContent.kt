/*
 * Composable content for the checkout destination: it reads the tier argument from the back-stack
 * entry and wires the checkout screen's back, success and failure callbacks to small navigation
 * actions.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel

internal class CheckoutScreenContent(
    private val navController: NavHostController,
    private val viewModel: NavHostViewModel
) {
    @Composable
    fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {

        // A missing arguments bundle or a missing "tier" key both fall back to "HOGAR".
        val tier = backStackEntry.arguments
            ?.getString("tier")
            ?: "HOGAR"

        CheckoutScreen(
            tier = tier,
            onBack = CheckoutBack(navController),
            onSuccess = CheckoutConfirm(viewModel, tier, navController),
            onFailure = CheckoutCancel(navController)
        )
    }
}
