package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.feature.store.impl.screens.StoreViewModel

class PackCheckoutDestination(
    private val navController: NavHostController,
    private val viewModel: NavHostViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Without a packId argument nothing is rendered for this entry.
        val packId = entry.arguments?.getString("packId") ?: return
        // Missing or non-numeric installments fall back to 1.
        val entries = entry.arguments?.getString("installments")?.toIntOrNull() ?: 1

        // The store's view model is shared with the store destination on the back stack
        val storeEntry = remember(entry) { navController.getBackStackEntry(Screen.Store.route) }
        // getBackStackEntry throws when no store route is on the back stack, so this screen
        // requires it.
        val storeViewModel: StoreViewModel = hiltViewModel(storeEntry)
        val packs by storeViewModel.packs.collectAsStateWithLifecycle()
        // pack is null until the store's list holds packId; the screen is composed with null then.
        val pack = packs.find { it.id == packId }

        // The target tier is the first compatible tier's name, as ProfileTier names it, or "HOGAR"
        // when pack or its tiers are absent.
        PackCheckoutScreen(
            packId = packId,
            pack = pack,
            installments = entries,
            onBack = { navController.popBackStack() },
            onSuccess = {
                val targetTier = pack?.compatibleTiers?.firstOrNull()?.name ?: "HOGAR"
                viewModel.updateActiveProfileTier(targetTier)
                navController.navigate(Screen.Home.route)
            },
            onFailure = { navController.popBackStack() }
        )
    }
}
