/*
 * Pops the back stack up to Home, configured by PopUpToInclusive.
 */
package com.garneto.app.navigation

import androidx.navigation.NavOptionsBuilder

object HomeNavOptions : (NavOptionsBuilder) -> Unit {

    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(Screen.Home.route, PopUpToInclusive)
    }
}
