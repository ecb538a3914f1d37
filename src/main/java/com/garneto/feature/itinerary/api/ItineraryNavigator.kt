/*
 * Declares the navigation entry points for itinerary screens. Each call receives the NavController
 * that should carry out the move.
 */
package com.garneto.feature.itinerary.api

import androidx.navigation.NavController

/** Navigator interface for Itinerary module. */
interface ItineraryNavigator {
    fun onNavigateToItinerary(navController: NavController)
    /**
     * dayId may be null, so a slot can be requested without naming a day.
     */
    fun onNavigateToAddSlot(navController: NavController, dayId: String?)
    fun onNavigateToEditSlot(navController: NavController, slotId: String)
    fun onNavigateToAddGlobalRule(navController: NavController)
    fun onNavigateToEditGlobalRule(navController: NavController, ruleId: String)
}
