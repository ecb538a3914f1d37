package com.garneto.app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Builder block for the itinerary slot argument.
 */
internal class ItinerarySlotArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.a()
    }
}
