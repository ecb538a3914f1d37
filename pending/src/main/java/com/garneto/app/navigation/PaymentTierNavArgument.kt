package com.garneto.app.navigation

import androidx.navigation.NavArgumentBuilder

internal object PaymentTierNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) { navArgument.a() }
}
