/*
 * popUpTo setting that also removes the target destination itself, not just the entries above it.
 */
package com.garneto.app.navigation

import androidx.navigation.PopUpToBuilder

internal object OnboardingPopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
