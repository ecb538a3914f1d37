package com.garneto.app.navigation

import androidx.navigation.NavHostController

/**
 * Takes a nullable id to fit a (String?) -> Unit callback.
 */
internal class ItineraryEditorAction(
    private val navController: NavHostController,
) : (String?) -> Unit {
    // The given id is ignored; the editor always opens without one.
    override fun invoke(itineraryId: String?) {
        navController.navigate(Screen.ItineraryEditor.createRoute(null))
    }
}
