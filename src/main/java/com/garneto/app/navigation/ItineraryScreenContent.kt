/*
 * Renders the itinerary destination. It logs the visit and gets the Hilt ItineraryViewModel from
 * the current ViewModelStoreOwner. It then hands that view model to the itinerary screen with four
 * navigation callbacks that all share this controller.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.core.common.AlefLogger
import com.garneto.feature.itinerary.impl.ItineraryScreen
import com.garneto.feature.itinerary.impl.ItineraryViewModel

internal class ItineraryScreenContent(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        AlefLogger.d("Nav", "itinerary")
        // Throws IllegalStateException with this message when no owner is provided, because
        // hiltViewModel needs a store to scope the view model to.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel: ItineraryViewModel = hiltViewModel(viewModelStoreOwner)
        // The arguments are positional, so this order must match ItineraryScreen's parameter
        // order: back, slot selected, new global rule, rule selected, then the view model.
        ItineraryScreen(
            PopBackAction(navController),
            ItinerarySlotSelectedLambda(navController),
            ItineraryGlobalRuleEditorLambda(navController),
            ItineraryRuleSelectedLambda(navController),
            viewModel,
        )
    }
}
