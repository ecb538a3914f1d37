package com.garneto.app.navigation

import androidx.navigation.NavHostController
import com.garneto.core.common.AlefLogger

/** Navega a la pestaña [tab] guardando y restaurando el estado. */
internal class TabNavigation(
    private val tab: BottomNavTab,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        AlefLogger.d("Nav", "tab:${tab.route}")
        navController.navigate(tab.route, NavigateHomeOptions)
    }
}
