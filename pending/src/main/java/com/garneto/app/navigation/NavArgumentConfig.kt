package com.garneto.app.navigation

import androidx.navigation.NavArgumentBuilder

object NavArgumentConfig {
    /**
     * Applies the same setup to every argument builder passed in.
     */
    operator fun invoke(builder: NavArgumentBuilder) {
        builder.a()
    }
}
