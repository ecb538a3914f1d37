/*
 * Renders the family manager screen for its route and logs under the "Nav" tag each time it
 * composes. Back pops the stack, and the similarity callback pushes the family similarity route on
 * top. The tier comes from a Hilt view model whose flow is collected with lifecycle awareness, so
 * the screen recomposes when the tier changes.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.FamilyManagerScreen
import com.garneto.app.navigation.settings.FamilyManagerViewModel
import com.garneto.core.common.AlefLogger

internal class FamilyDestination(
    private val navController: NavHostController,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // This runs on every recomposition, not only on entry, so the log line can repeat.
        AlefLogger.d("Nav", "family")
        // Both callbacks only navigate; the tier is the active profile's, as the view model reads it.
        FamilyManagerScreen(
            onBack = FamilyBackAction(navController),
            onNavigateToSimilarity = NavigateToFamilySimilarity(navController),
            currentTier = hiltViewModel<FamilyManagerViewModel>().currentTier.collectAsStateWithLifecycle().value,
        )
    }
}
