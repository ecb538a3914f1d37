/*
 * Callback that navigates to the global rule editor route, built with a null rule id instead of an
 * existing rule's id.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class ItineraryGlobalRuleEditorLambda(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(Screen.ItineraryGlobalRuleEditor.createRoute(null))
    }
}
