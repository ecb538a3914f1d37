/*
 * No-argument callback that stores its fixed GlobalRuleAction into the shared state each time it
 * is invoked.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.runtime.MutableState
import com.garneto.feature.family.api.GlobalRuleAction

class SetGlobalRuleAction(
    private val act: GlobalRuleAction,
    private val actionState: MutableState<GlobalRuleAction>,
) : () -> Unit {
    override fun invoke() {
        actionState.value = act
    }
}
