/*
 * Handles onboarding completion: it saves an optional PIN hash, the biometric flag and the
 * accepted legal versions, then navigates on while removing onboarding from the stack.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel

/** Completa onboarding y salta al destino según PIN. */
internal class OnboardingFinished(
    private val viewModel: NavHostViewModel,
    private val navController: NavHostController
) : (String?, Boolean, String?, String?) -> Unit {
    override fun invoke(pinHash: String?, enableBiometric: Boolean, acceptedTosVersion: String?, acceptedPrivacyVersion: String?) {
        // A null hash leaves any stored PIN untouched.
        if (pinHash != null) viewModel.setPinHashFromOnboarding(pinHash)
        viewModel.isBiometricEnabled = enableBiometric
        viewModel.completeOnboardingWithLegal(acceptedTosVersion, acceptedPrivacyVersion)
        // With a PIN the user lands on the lock screen, otherwise straight on home.
        val dest = (if (pinHash != null) Screen.Lock else Screen.Home).route
        navController.navigate(dest, OnboardingNavOptions)
    }
}
