/*
 * Models the add-payment screen as one of four states: form entry, saving, success with a card
 * summary, or an error message.
 */
package com.garneto.app.navigation

sealed class AddPaymentMethodState {
    data object Form : AddPaymentMethodState()
    data object Saving : AddPaymentMethodState()
    data class Success(val brand: String, val lastFour: String) : AddPaymentMethodState()
    data class Error(val message: String) : AddPaymentMethodState()
}
