/*
 * Runs PIN creation as pure transitions on a PinUiState held in a MutableStateFlow, each applied
 * atomically through update. Digit and delete handlers branch on the phase, and Done ignores them
 * until onRestart or reset. onRestart keeps both biometric flags, while reset also sets
 * biometricEnabled back to canUseBiometric.
 */
package com.garneto.feature.onboarding.impl

import com.garneto.feature.onboarding.api.PinPhase
import com.garneto.feature.onboarding.api.PinUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Length checks are exact, so a phase advances only when its entry reaches exactly this many
 * characters.
 */
private const val CONFIRM_PIN_LENGTH = 4

/**
 * Máquina de estados pura para el flujo de confirmación de PIN.
 * Sin dependencias Android.
 *
 * Flujo: Initial → Confirm → Done
 * Si los PINs no coinciden en Confirm → error → vuelve a Initial.
 */
class PinStateMachine(initial: PinUiState = PinUiState()) {

    private val _state = MutableStateFlow(initial)
    val state: StateFlow<PinUiState> = _state.asStateFlow()

    fun onDigit(digit: String) {
        _state.update { s ->
            when (s.phase) {
                PinPhase.Initial -> {
                    if (s.initialPin.length < CONFIRM_PIN_LENGTH) {
                        val updated = s.initialPin + digit
                        // Example: initialPin "123" plus "4" gives "1234", which moves to Confirm
                        // and clears a previous mismatch error; shorter entries leave that error
                        // showing.
                        if (updated.length == CONFIRM_PIN_LENGTH) {
                            s.copy(initialPin = updated, phase = PinPhase.Confirm, error = null)
                        } else {
                            s.copy(initialPin = updated)
                        }
                    } else {
                        s
                    }
                }
                PinPhase.Confirm -> {
                    if (s.confirmPin.length < CONFIRM_PIN_LENGTH) {
                        val updated = s.confirmPin + digit
                        if (updated.length == CONFIRM_PIN_LENGTH) {
                            // Example: initial "1234" with confirmation "1234" reaches Done and
                            // sets acceptedPin to "1234"; "1243" takes the else branch.
                            if (updated == s.initialPin) {
                                s.copy(
                                    confirmPin = updated,
                                    phase = PinPhase.Done,
                                    error = null,
                                    acceptedPin = s.initialPin,
                                )
                            } else {
                                // A mismatch drops both entries, so the user types a new PIN from
                                // scratch instead of retrying just the confirmation.
                                s.copy(
                                    phase = PinPhase.Initial,
                                    initialPin = "",
                                    confirmPin = "",
                                    error = "Los PINs no coinciden",
                                )
                            }
                        } else {
                            s.copy(confirmPin = updated)
                        }
                    } else {
                        s
                    }
                }
                PinPhase.Done -> s
            }
        }
    }

    /**
     * Deleting with an empty confirmation stays in Confirm and does not return to Initial.
     */
    fun onDelete() {
        _state.update { s ->
            when (s.phase) {
                PinPhase.Initial -> {
                    if (s.initialPin.isNotEmpty()) {
                        s.copy(initialPin = s.initialPin.dropLast(1))
                    } else {
                        s
                    }
                }
                PinPhase.Confirm -> {
                    if (s.confirmPin.isNotEmpty()) {
                        s.copy(confirmPin = s.confirmPin.dropLast(1))
                    } else {
                        s
                    }
                }
                PinPhase.Done -> s
            }
        }
    }

    /**
     * Only biometricEnabled changes, so it can become true while canUseBiometric stays false.
     */
    fun onBiometricToggled(enabled: Boolean) {
        _state.update { it.copy(biometricEnabled = enabled) }
    }

    /**
     * Clears entries, error and acceptedPin but keeps both biometric flags.
     */
    fun onRestart() {
        _state.update {
            it.copy(
                phase = PinPhase.Initial,
                initialPin = "",
                confirmPin = "",
                error = null,
                acceptedPin = null,
            )
        }
    }

    /** Resetea el estado a su estado inicial. */
    fun reset() {
        // Keeps only canUseBiometric from the old state, so any toggled biometricEnabled choice is
        // lost.
        _state.update {
            PinUiState(
                canUseBiometric = it.canUseBiometric,
                biometricEnabled = it.canUseBiometric,
            )
        }
    }
}
