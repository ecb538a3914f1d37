/*
 * Sets up a navigation argument builder so the argument is typed as a string.
 */
package com.garneto.app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavArgumentConfig {
    operator fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
