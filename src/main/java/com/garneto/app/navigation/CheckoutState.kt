/*
 * Closed set of checkout screen states, where only Ready carries payment data: two init point
 * URLs, a preference id and an Int amount.
 */
package com.garneto.app.navigation

sealed class CheckoutState {
    data class Loading(val message: String) : CheckoutState()
    data class Error(val message: String) : CheckoutState()
    data class Ready(
        val initPoint: String,
        val sandboxInitPoint: String,
        val preferenceId: String,
        val amount: Int,
    ) : CheckoutState()
    data object Success : CheckoutState()
    data object Cancelled : CheckoutState()
}
