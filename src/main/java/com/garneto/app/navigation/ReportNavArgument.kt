/*
 * Argument builder that declares a route argument as a string-typed NavType.
 */
package com.garneto.app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ReportNavArgument : (NavArgumentBuilder) -> Unit {

    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
