/*
 * Callback that navigates to the itinerary editor route built from the selected slot's id.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class ItinerarySlotSelectedLambda(
    private val navController: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(slotId: String) {
        navController.navigate(Screen.ItineraryEditor.createRoute(slotId))
    }
}
