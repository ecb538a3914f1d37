package com.garneto.app.navigation

import androidx.navigation.NavArgument
import androidx.navigation.NavArgumentBuilder

internal object NavArgumentWithDefault : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.a()
        val builder: NavArgument.Builder = navArgument.a
        builder.b = true
        builder.c = "1"
        builder.d = true
    }
}
