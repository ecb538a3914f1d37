/*
 * Pack checkout states: loading or error, each with a message, or ready with payment links,
 * preference id and amount.
 */
package com.garneto.app.navigation

sealed class PackCheckoutState {
    data class Loading(val message: String) : PackCheckoutState()
    data class Ready(
        val initPoint: String,
        val sandboxInitPoint: String,
        val preferenceId: String,
        val amount: Int
    ) : PackCheckoutState()
    data class Error(val message: String) : PackCheckoutState()
}
