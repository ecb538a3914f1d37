/*
 * The sealed class lists each screen state of the invitation flow, from Idle through Scanning and
 * Confirming to Registering, then Success or Error.
 */
package com.garneto.feature.auth.impl

sealed class AuthUiState {
    data object Idle : AuthUiState()
    data class Scanning(val skippedQr: Boolean = false) : AuthUiState()
    /**
     * Confirming keeps expiresAt for display, but Registering drops it.
     */
    data class Confirming(
        val code: String,
        val ownerDeviceId: String,
        val tenantId: String,
        val expiresAt: Long
    ) : AuthUiState()
    data class Registering(
        val code: String,
        val ownerDeviceId: String,
        val tenantId: String
    ) : AuthUiState()
    data object Success : AuthUiState()
    data class Error(val message: String) : AuthUiState()
}
