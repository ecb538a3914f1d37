package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.a as createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.b as collectFlow
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.a as viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.core.designsystem.EmptyState
import com.garneto.feature.store.api.Pack
import com.garneto.feature.store.impl.screens.PackDetailScreen
import com.garneto.feature.store.impl.screens.StoreViewModel
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Lambda

/**
 * Content for the pack detail destination. When the back stack entry carries no "packId", nothing
 * is drawn and nothing else happens.
 */
internal class PackDetailEntry(private val navController: NavHostController) :
    Lambda<Unit>(
        4,
    ),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart((-1902179806), i, -1, "com.garneto.app.navigation.AlefNavHost.<anonymous>.<anonymous>.<anonymous> (AlefNavHost.kt:797)")
        }

        // This is null when either the arguments or the "packId" key are absent. That case is
        // handled by skipping the whole block.
        val packId =
            navBackStackEntry.a()
                ?.getString("packId")

        if (packId != null) {
            val context = composer.consume(LocalContext)

            // The StoreViewModel is scoped to the store destination so the pack list is shared with it
            composer.startReplaceGroup(-960396388)
            // The store entry is looked up again only when this back stack entry changes.
            // Otherwise the remembered one is reused across recompositions.
            val changed = composer.changed(navBackStackEntry)
            var remembered = composer.rememberedValue()
            if (changed || remembered === Composer.Empty) {
                remembered = navController.f(Screen.Store.route)
                composer.updateRememberedValue(remembered)
            }
            val storeEntry = remembered as NavBackStackEntry
            composer.endReplaceGroup()

            // Both replaceable groups opened here must be closed, in reverse order, before leaving
            // this block.
            composer.startReplaceableGroup(1890788296)
            val factory: ViewModelProvider.Factory = createHiltViewModelFactory(storeEntry, composer)
            composer.startReplaceableGroup(1729797275)
            // Entries without a default factory get empty creation extras rather than failing.
            val extras =
                if (storeEntry is HasDefaultViewModelProviderFactory) {
                    storeEntry.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            val model: ViewModel = viewModel(StoreViewModel::class.java, storeEntry, factory, extras, composer)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            val storeViewModel = model as StoreViewModel
            val packList = packsOf(collectFlow(storeViewModel.packs, composer))
            // If two packs share an id, the first one wins. An empty list, such as before any
            // packs are emitted, lands in the not-found branch.
            val pack = packList.firstOrNull { it.id == packId }

            if (pack != null) {
                // Each branch opens its own group, and the shared endReplaceGroup below closes
                // both. A return added inside either branch would leave a group open.
                composer.startReplaceGroup(292897268)

                PackDetailScreen(
                    pack,
                    packPurchaseAction(storeViewModel, navController),
                    PackBackAction(navController),
                    packShareAction(context, pack),
                    composer,
                    (8),
                )
            } else {
                composer.startReplaceGroup(294737211)

                // The effect is keyed on Unit, so it runs once while this branch stays composed.
                // If the pack shows up within the 100 ms, the branch leaves composition and the
                // effect is cancelled before navigating.
                LaunchedEffect(
                    Unit,
                    {
                        // Leave the screen shortly after showing that the pack is missing
                        delay(100L)
                        navController.n()
                    },
                    composer,
                    0x46,
                )
                // The "Reintentar" button runs PopBackAction rather than reloading the packs.
                EmptyState(
                    Icons.Default.Info,
                    "Paquete no encontrado",
                    "Este paquete ya no esta disponible",
                    "Reintentar",
                    PopBackAction(navController),
                    null,
                    composer,
                    (3504),
                    32,
                )
            }

            composer.endReplaceGroup()
        }

        // This pairs with the trace start above and must run on every path, including when packId
        // is null.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private fun packsOf(state: State<List<Pack>>) = state.value
}
