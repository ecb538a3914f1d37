/*
 * Options builder that clears the back stack by reusing the shared PopUpToInclusive callback, so
 * the new destination becomes the root.
 */
package com.garneto.app.navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/** Equivale a `popUpTo(0) { inclusive = true }`. */
internal object NavigateWithPopUpToInclusive : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Typing the value as a function type lets the singleton be passed as the popUpTo builder
        // lambda.
        val popUpToAction: (PopUpToBuilder) -> Unit = PopUpToInclusive
        builder.popUpTo(0, popUpToAction)
    }
}
