package com.garneto.app.navigation

import androidx.navigation.PopUpToBuilder

/** Makes a popUpTo also pop the target destination. */
internal object InclusivePopUpTo : (PopUpToBuilder) -> Unit {
    /**
     * An inclusive pop also removes the popUpTo destination itself from the stack.
     */
    override fun invoke(popUpTo: PopUpToBuilder) { popUpTo.inclusive = true }
}
