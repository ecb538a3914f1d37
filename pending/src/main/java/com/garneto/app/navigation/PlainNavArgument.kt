package com.garneto.app.navigation

import androidx.navigation.NavArgumentBuilder

internal object PlainNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) { navArgument.a() }
}
