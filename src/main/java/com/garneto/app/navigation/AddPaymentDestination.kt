/*
 * Renders the add-payment method screen for a back-stack entry; its back and saved callbacks both
 * pop the navigation stack, returning to the previous destination.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garneto.core.common.AlefLogger

internal class AddPaymentDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlefLogger.d("Nav", "settings/payment/add")
        // Uses default_profile when the entry has no arguments or no profileId string.
        val profileId = entry.arguments?.getString("profileId") ?: "default_profile"
        AddPaymentMethodScreen(
            profileId = profileId,
            onBack = AddPaymentBackAction(navController),
            onSaved = AddPaymentDoneAction(navController)
        )
    }
}
