/*
 * popUpTo setting that saves the state of popped destinations so a later navigation can restore
 * it.
 */
package com.garneto.app.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToSaveState : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.saveState = true
    }
}
