/*
 * Chooses a callback when invoked: a Ready checkout state triggers onFailure, and any other state
 * triggers onBack.
 */
package com.garneto.app.navigation

import androidx.compose.runtime.State

private class CheckoutBackOrFailure(
    private val onFailure: () -> Unit,
    private val onBack: () -> Unit,
    private val state: State<CheckoutState>,
) : () -> Unit {
    override fun invoke() {
        if (state.value is CheckoutState.Ready) onFailure() else onBack()
    }
}
