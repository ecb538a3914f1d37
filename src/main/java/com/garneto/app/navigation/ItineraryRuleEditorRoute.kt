/*
 * Renders the global rule editor destination from the "ruleId" string argument on the back stack
 * entry. The editor screen gets a back callback that pops the stack.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.feature.itinerary.impl.screens.ItineraryGlobalRuleEditorScreen

internal class ItineraryRuleEditorRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // This is null when the entry has no arguments bundle or no "ruleId" key, and takeIf keeps
        // that null, so the screen receives the same null as for "new".
        val rawId = backStackEntry.arguments?.getString("ruleId")
        // "new" opens the editor for a rule that does not exist yet
        val ruleId = rawId.takeIf { it != "new" }
        ItineraryGlobalRuleEditorScreen(
            ruleId = ruleId,
            onBack = RuleEditorBackLambda(navController),
        )
    }
}
