package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.FamilyManagerScreen
import com.garneto.core.common.AlefLogger

internal class FamilyDestination(
    private val navController: NavHostController,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        AlefLogger.d("Nav", "family")
        // Both callbacks only navigate; this destination holds no state of its own.
        FamilyManagerScreen(
            onBack = FamilyBackAction(navController),
            onNavigateToSimilarity = NavigateToFamilySimilarity(navController),
        )
    }
}
