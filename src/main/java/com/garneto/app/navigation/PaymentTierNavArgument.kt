/*
 * Declares the payment tier route argument as a string, leaving nullability and default at the
 * builder's defaults.
 */
package com.garneto.app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object PaymentTierNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) { navArgument.type = NavType.StringType }
}
