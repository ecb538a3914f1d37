/*
 * Renders the slot editor destination from the "slotId" string argument on the back stack entry.
 * The editor screen gets a back callback that pops the stack.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.feature.itinerary.impl.screens.ItinerarySlotEditorScreen

internal class ItinerarySlotEditorRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This is null when the entry has no arguments bundle or no "slotId" key, and takeIf keeps
        // that null, so the screen receives the same null as for "new".
        val rawSlot = backStackEntry.arguments?.getString("slotId")
        // "new" opens the editor for a slot that does not exist yet
        val slotId: String? = rawSlot.takeIf { it != "new" }

        ItinerarySlotEditorScreen(
            slotId = slotId,
            onBack = SlotEditorBackLambda(navController),
        )
    }
}
