/*
 * Callback that navigates to the global rule editor route built from the selected rule's id.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class ItineraryRuleSelectedLambda(
    private val navController: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(ruleId: String) {
        navController.navigate(Screen.ItineraryGlobalRuleEditor.createRoute(ruleId))
    }
}
