/*
 * Sets a navigation argument's type to string and fits the shape of a NavArgumentBuilder
 * configuration block.
 */
package com.garneto.app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class RuleEditorArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
