/*
 * Result states for accepting the legal terms: idle, success, or an error carrying a message.
 */
package com.garneto.app.core.auth

/**
 * Estado de aceptación legal
 */
sealed class LegalAcceptState {
    data object Idle : LegalAcceptState()
    data object Success : LegalAcceptState()
    data class Error(val message: String) : LegalAcceptState()
}
