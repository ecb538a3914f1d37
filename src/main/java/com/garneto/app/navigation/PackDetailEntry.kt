/*
 * Shows one store pack's detail page, picking the pack by the packId argument from the list held
 * by the store destination's view model. A found pack gets callbacks for back, buying and contact.
 * A missing pack shows an empty state, and the screen then pops itself.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.core.designsystem.EmptyState
import com.garneto.feature.store.api.Pack
import com.garneto.feature.store.impl.screens.PackDetailScreen
import com.garneto.feature.store.impl.screens.StoreViewModel
import kotlinx.coroutines.delay

internal class PackDetailEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val packId =
            navBackStackEntry.arguments
                ?.getString("packId")

        // A missing packId composes nothing.
        if (packId != null) {
            val context = LocalContext.current

            // The StoreViewModel is scoped to the store destination so the pack list is shared with it
            // The store entry is looked up again only when this back stack entry changes.
            // Otherwise the remembered one is reused across recompositions.
            val storeEntry = remember(navBackStackEntry) { navController.getBackStackEntry(Screen.Store.route) }

            // The owner is the store entry, so this is the same view model instance the store
            // screen gets. getBackStackEntry throws when no store entry is on the back stack.
            val storeViewModel: StoreViewModel = hiltViewModel(storeEntry)
            val packList = packsOf(storeViewModel.packs.collectAsStateWithLifecycle())
            // The first pack with an equal id wins; an empty list or no match leaves pack null.
            val pack = packList.firstOrNull { it.id == packId }

            if (pack != null) {
                PackDetailScreen(
                    pack,
                    onBack = PackDetailBackAction(storeViewModel, navController),
                    onBuyClick = PackBuyAction(navController),
                    onWhatsAppClick = PackContactLambda(context, pack),
                )
            } else {
                // Keyed on Unit, the effect starts once while this branch stays composed, so
                // recompositions do not restart the delay.
                LaunchedEffect(Unit) {
                    // Leave the screen shortly after showing that the pack is missing
                    delay(100L)
                    navController.popBackStack()
                }
                EmptyState(
                    Icons.Default.Info,
                    "Paquete no encontrado",
                    "Este paquete ya no esta disponible",
                    "Reintentar",
                    PopBackAction(navController),
                )
            }
        }
    }

    /**
     * Reading value here makes the caller recompose whenever the collected list changes.
     */
    private fun packsOf(state: State<List<Pack>>) = state.value
}
