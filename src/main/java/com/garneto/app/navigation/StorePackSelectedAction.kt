/*
 * Handles a pack click by first passing the id to the store view model, then navigating to the
 * pack detail route built from that same id.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController
import com.garneto.feature.store.impl.screens.StoreViewModel

internal class StorePackSelectedAction(
    private val viewModel: StoreViewModel,
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(packId: String) {
        viewModel.selectPack(packId)
        navController.navigate(Screen.PackDetail.createRoute(packId))
    }
}
