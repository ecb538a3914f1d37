/*
 * Navigation options that pop back to the home route while saving the popped state, keep a single
 * top copy and restore saved state.
 */
package com.garneto.app.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateHomeOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(Screen.Home.route, PopUpToSaveState)
        navOptions.launchSingleTop = true
        navOptions.restoreState = true
    }
}
