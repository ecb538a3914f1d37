package com.garneto.feature.auth.api

import androidx.compose.runtime.Immutable

/**
 * Typed navigation keys for the auth feature.
 */
@Immutable
sealed class AuthScreen {

    /** Open the QR scanner. */
    data object QrScanner : AuthScreen()

    /** Confirm a scanned QR invitation. */
    data class QrConfirm(val qrData: InvitationQrData) : AuthScreen()

    /** Registration succeeded; show confirmation. */
    data object RegistrationSuccess : AuthScreen()

    /** Error screen showing [message]. */
    data class Error(val message: String) : AuthScreen()
}
