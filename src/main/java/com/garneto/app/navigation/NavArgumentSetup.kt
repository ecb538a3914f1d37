/*
 * Configures a navigation argument as a string: applied to a NavArgumentBuilder, it sets the
 * builder's type to NavType.StringType.
 */
package com.garneto.app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

internal object NavArgumentSetup :
    Lambda<Unit>(
        1,
    ),
    Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
    }
}
