package com.garneto.app.core.auth

/**
 * Estado de la operación de borrado de cuenta
 */
sealed class DeleteAccountState {
    data object Idle : DeleteAccountState()
    data object Loading : DeleteAccountState()
    data object Success : DeleteAccountState()
    /**
     * Only variant with data: the message string describing the failure.
     */
    data class Error(val message: String) : DeleteAccountState()
}
