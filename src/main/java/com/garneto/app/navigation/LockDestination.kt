/*
 * Hosts the PIN lock screen, taking the PIN hash, PIN verification, biometric setting and lockout
 * counters from NavHostViewModel and its token storage. A successful unlock resets the
 * failed-attempt count, runs the session callback, then navigates to Home.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.core.designsystem.LockScreen
import com.garneto.core.designsystem.LockoutState

class LockDestination(
    private val viewModel: NavHostViewModel,
    private val onSessionUnlocked: () -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Lockout values are bound references on token storage, so the screen reads live state on
        // each call; the unlock navigation pops Lock inclusively, so back from Home skips the lock
        // screen.
        LockScreen(
            onUnlocked = {
                viewModel.tokenStorage.resetFailedPinAttempts()
                onSessionUnlocked()
                navController.navigate(Screen.Home.route) { popUpTo(Screen.Lock.route) { inclusive = true } }
            },
            onBiometricRequested = { viewModel.isBiometricEnabled },
            pinHash = viewModel.pinHash,
            onPinEntered = { pin -> viewModel.verifyPin(pin) },
            lockoutState = with(viewModel.tokenStorage) { LockoutState(::isLockoutActive, ::lockoutRemainingMs, {}, ::lockScreenFailedAttempts) },
            onFailedAttempt = viewModel.tokenStorage::recordFailedPinAttempt,
        )
    }
}
