package com.garneto.app.navigation

import androidx.navigation.NavArgumentBuilder

/**
 * Builder block for the rule editor argument.
 */
internal class RuleEditorArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.a()
    }
}
