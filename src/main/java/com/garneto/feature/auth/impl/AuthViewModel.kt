/*
 * Drives the invitation-QR sign-in flow as a state machine that the UI reads through uiState.
 * Scanned text is decoded as JSON, or else by a regex fallback. A valid, unexpired invitation
 * moves the state to Confirming, and onConfirm then switches to Registering while it calls the
 * repository on viewModelScope. The network result ends the flow in Success or in Error, with a
 * message chosen by HTTP code. lastScannedQr is shared by onQrScanned, the registration coroutine
 * and reset, and it suppresses repeated scans of identical text.
 */
package com.garneto.feature.auth.impl

import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.network.repository.AuthRepository
import com.garneto.core.network.util.NetworkResult
import com.garneto.feature.auth.api.InvitationQrData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    companion object {
        private const val TAG = "AuthViewModel"
    }

    /**
     * The flow starts at Idle, and only this class writes it.
     */
    private val _uiState = MutableStateFlow<AuthUiState>(AuthUiState.Idle)
    val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()

    /**
     * This is set before parsing, so text that failed to parse or had expired is also ignored if
     * it is scanned again.
     */
    private var lastScannedQr: String? = null

    /**
     * A strict JSON decode comes first. Only when the key:value parser also gives null is a
     * warning logged and null returned.
     */
    private fun parseQrData(raw: String): InvitationQrData? {
        return try {
            Json.decodeFromString<InvitationQrData>(raw)
        } catch (e: Exception) {
            parseQrDataSimple(raw) ?: run {
                // The payload carries the invitation code, so it is not logged
                Log.w(TAG, "parseQrData: failed to parse QR payload: ${e.javaClass.simpleName}")
                null
            }
        }
    }

    // Fallback for "key:value" payloads that are not valid JSON
    private fun parseQrDataSimple(raw: String): InvitationQrData? {
        return try {
            // The capture runs from "code:" to the next comma or closing brace, so "{code:AB12,
            // tenant_id:t1}" gives "AB12". A missing code rejects the whole payload.
            val code = Regex("code:([^,}]+)").find(raw)?.groupValues?.get(1)?.trim()
                ?: return null
            // Missing owner and tenant fields fall back to fixed placeholder strings instead of
            // failing.
            val ownerDeviceId = Regex("owner_device_id:([^,}]+)").find(raw)?.groupValues?.get(1)?.trim()
                ?: "unknown"
            val tenantId = Regex("tenant_id:([^,}]+)").find(raw)?.groupValues?.get(1)?.trim()
                ?: "default"
            // Only digits match. A value that is absent or overflows a Long becomes 0, which
            // onQrScanned treats as having no expiry.
            val expiresAt = Regex("expires_at:(\\d+)").find(raw)?.groupValues?.get(1)
                ?.trim()?.toLongOrNull() ?: 0L
            InvitationQrData(
                code = code,
                ownerDeviceId = ownerDeviceId,
                tenantId = tenantId,
                expiresAt = expiresAt
            )
        } catch (_: Exception) {
            null
        }
    }

    fun startQrScan(profileId: String) {
        _uiState.value = AuthUiState.Scanning()
    }

    fun onQrScanned(rawText: String, profileId: String) {
        // Identical text is ignored until reset() or a failed registration clears lastScannedQr;
        // going back to Scanning does not clear it.
        if (rawText == lastScannedQr) return
        lastScannedQr = rawText

        val data = parseQrData(rawText)
        if (data == null) {
            _uiState.value = AuthUiState.Error(
                "Código QR inválido. Asegúrate de escanear un código de invitación de Alef IA."
            )
            return
        }

        // The check compares epoch milliseconds: expiresAt 1000 at time 2000 is expired, while 0
        // skips the check entirely.
        if (data.expiresAt > 0 && System.currentTimeMillis() > data.expiresAt) {
            _uiState.value = AuthUiState.Error(
                "Esta invitación ha expirado. Solicita una nueva al administrador del grupo familiar."
            )
            return
        }

        _uiState.value = AuthUiState.Confirming(
            code = data.code,
            ownerDeviceId = data.ownerDeviceId,
            tenantId = data.tenantId,
            expiresAt = data.expiresAt
        )
    }

    fun onQrError(message: String) {
        _uiState.value = AuthUiState.Error(message)
    }

    /**
     * Returns to a fresh Scanning state but keeps lastScannedQr.
     */
    fun onBackFromConfirm() {
        _uiState.value = AuthUiState.Scanning()
    }

    fun onBackFromError() {
        _uiState.value = AuthUiState.Scanning()
    }

    fun onConfirm(profileId: String) {
        val state = _uiState.value
        // Any state other than Confirming returns early, so a second tap during Registering sends
        // no second request.
        if (state !is AuthUiState.Confirming) return

        // The captured Confirming snapshot feeds the coroutine below, so later state changes
        // cannot alter the request.
        _uiState.value = AuthUiState.Registering(
            code = state.code,
            ownerDeviceId = state.ownerDeviceId,
            tenantId = state.tenantId
        )

        viewModelScope.launch {
            // The invitation code goes out as the magic link token, and the profileId goes out as
            // the alias.
            val result = authRepository.registerWithInvitation(
                magicLinkToken = state.code,
                alias = profileId,
                pin = "",
                deviceName = Build.MODEL
            )
            // A failed registration lets the same invitation be scanned again.
            if (result !is NetworkResult.Success) lastScannedQr = null

            // Every branch leaves a terminal state; onBackFromError or reset is needed to
            // continue.
            when (result) {
                is NetworkResult.Success -> {
                    _uiState.value = AuthUiState.Success
                }
                is NetworkResult.Error -> {
                    // For example, 503 falls in the 500..599 range, and an unmatched code such as
                    // 400 shows the server's own message.
                    val userMsg = when (result.code) {
                        401 -> "Código de invitación inválido o expirado"
                        409 -> "Este dispositivo ya está registrado en este grupo"
                        429 -> "Demasiados intentos. Espera unos minutos"
                        in 500..599 -> "Error del servidor. Intenta más tarde"
                        else -> "Error: ${result.message}"
                    }
                    _uiState.value = AuthUiState.Error(userMsg)
                }
                is NetworkResult.NetworkError -> {
                    _uiState.value = AuthUiState.Error(
                        "Sin conexión a internet. Verifica tu red e intenta de nuevo."
                    )
                }
                else -> {
                    // Covers any other NetworkResult subtype not matched above.
                    _uiState.value = AuthUiState.Error("Error desconocido")
                }
            }
        }
    }

    /**
     * Clearing lastScannedQr lets the same QR text be accepted again.
     */
    fun reset() {
        _uiState.value = AuthUiState.Idle
        lastScannedQr = null
    }
}
