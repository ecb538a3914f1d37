/*
 * Renders the store catalog from a Hilt-scoped view model's UI state, which is collected with
 * lifecycle awareness and unpacked into the packs, loading and offline values. Back pops the
 * stack. A pack click goes through the selected-pack action before the pack detail route opens.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.core.common.AlefLogger
import com.garneto.feature.store.impl.screens.StoreCatalogScreen
import com.garneto.feature.store.impl.screens.StoreViewModel

internal class StoreDestination(
    private val navController: NavHostController,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        AlefLogger.d("Nav", "store")
        // The same instance goes to the pack action, so a selection is recorded on the view model
        // whose state this screen renders.
        val viewModel = hiltViewModel<StoreViewModel>()
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        StoreCatalogScreen(
            onBack = StoreBackAction(navController),
            onPackClick = StorePackSelectedAction(viewModel, navController),
            packs = state.packs,
            isLoading = state.isLoading,
            isOffline = state.isOffline,
        )
    }
}
