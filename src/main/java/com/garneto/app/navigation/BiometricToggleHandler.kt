/*
 * Plays a medium haptic pulse, then passes the new biometric setting to the settings view model as
 * a (Boolean) -> Unit callback.
 */
package com.garneto.app.navigation

import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.designsystem.Haptics

internal class BiometricToggleHandler(
    private val haptics: Haptics,
    private val viewModel: SettingsViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        haptics.medium()
        viewModel.setBiometricEnabled(enabled)
    }
}
