/*
 * Immutable snapshot of PIN setup; biometricEnabled defaults to canUseBiometric, and acceptedPin
 * is filled only on a match.
 */
package com.garneto.feature.onboarding.api

data class PinUiState(
    val phase: PinPhase = PinPhase.Initial,
    val initialPin: String = "",
    val confirmPin: String = "",
    val canUseBiometric: Boolean = false,
    val biometricEnabled: Boolean = canUseBiometric,
    val error: String? = null,
    val acceptedPin: String? = null,
)
