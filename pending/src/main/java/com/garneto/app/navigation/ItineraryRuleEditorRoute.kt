package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.feature.itinerary.impl.screens.ItineraryGlobalRuleEditorScreen

internal class ItineraryRuleEditorRoute(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int,
    ) {
        // A missing ruleId also ends up null, so the editor treats it like "new".
        val rawId = backStackEntry.arguments?.getString("ruleId")
        // "new" opens the editor for a rule that does not exist yet
        val ruleId = rawId.takeIf { it != "new" }
        ItineraryGlobalRuleEditorScreen(
            ruleId = ruleId,
            onBack = RuleEditorBackLambda(navController),
        )
    }
}
