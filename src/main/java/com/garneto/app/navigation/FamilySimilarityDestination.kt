/*
 * Shows the family similarity screen for its route and logs each time it composes. Its only
 * callback pops the back stack, so it needs nothing beyond the nav controller.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.core.common.AlefLogger
import com.garneto.feature.family.impl.FamilySimilarityScreen

internal class FamilySimilarityDestination(
    private val navController: NavHostController,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        AlefLogger.d("Nav", "family_similarity")
        FamilySimilarityScreen(
            onBack = FamilySimilarityBackAction(navController),
        )
    }
}
