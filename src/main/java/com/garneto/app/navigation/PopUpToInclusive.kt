/*
 * Supplies a reusable popUpTo configuration that also pops the target destination itself.
 */
package com.garneto.app.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {

    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
