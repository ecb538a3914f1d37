/*
 * Gives the UI one PinStateMachine whose state flow is exposed unchanged, with every input method
 * forwarding straight to it. On creation it asks BiometricManager whether strong biometrics can
 * authenticate and feeds that result into the biometric toggle.
 */
package com.garneto.feature.onboarding.impl

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import com.garneto.core.security.TokenStorage
import com.garneto.feature.onboarding.api.PinUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val tokenStorage: TokenStorage,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Created per view model, so entry progress lives as long as this ViewModel.
     */
    private val stateMachine = PinStateMachine()

    val uiState: StateFlow<PinUiState> = stateMachine.state

    init {
        val canBiometric = BiometricManager
            .from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS

        // Reset runs first because it rebuilds biometricEnabled from canUseBiometric; the toggle
        // after it writes the hardware result into biometricEnabled only, leaving canUseBiometric
        // unchanged.
        stateMachine.reset()
        stateMachine.onBiometricToggled(canBiometric)
    }

    fun onDigit(digit: String) = stateMachine.onDigit(digit)
    fun onDelete() = stateMachine.onDelete()
    fun onRestart() = stateMachine.onRestart()
    fun onBiometricToggled(enabled: Boolean) = stateMachine.onBiometricToggled(enabled)

    /** Resetea la máquina a su estado inicial. */
    fun reset() = stateMachine.reset()
}
