/*
 * Back action for pack detail that clears the store view model's current selection first, then
 * pops the back stack.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController
import com.garneto.feature.store.impl.screens.StoreViewModel

internal class PackDetailBackAction(
    private val vm: StoreViewModel,
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        vm.clearSelection()
        navController.popBackStack()
    }
}
