/*
 * Composable entry point for the payment methods route: it logs the route and shows the payment
 * methods screen with a back callback that pops the stack, and it also hands the screen the
 * controller itself.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garneto.app.navigation.settings.PaymentMethodsScreen
import com.garneto.core.common.AlefLogger

internal class PaymentMethodsDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlefLogger.d("Nav", "settings/payment")
        PaymentMethodsScreen(
            onBack = PaymentMethodsBackAction(navController),
            navController = navController
        )
    }
}
