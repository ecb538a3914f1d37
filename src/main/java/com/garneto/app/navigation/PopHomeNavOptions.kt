/*
 * Pops up to and including home while saving its state, then restores state and keeps a single top
 * copy.
 */
package com.garneto.app.navigation

import androidx.navigation.NavOptionsBuilder

internal object PopHomeNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Screen.Home.route) {
            inclusive = true
            saveState = true
        }
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
