/*
 * Renders a security settings card holding a biometric-lock toggle and two rows that navigate to
 * other screens. The toggle shows the value held in the State passed to the constructor, and its
 * changes go to a BiometricToggleHandler built from haptics and viewModel. Both navigation rows
 * call navigate on the shared NavHostController with routes taken from Screen. Content extends
 * LazyItemScope, so it must be called from inside a lazy list item.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Security
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.Haptics
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem
import com.garneto.core.designsystem.ToggleItemSpec

/**
 * All dependencies are supplied by the caller; the class holds no state of its own beyond these
 * references.
 */
class SecurityCardItem(
    private val biometricEnabled: State<Boolean>,
    private val haptics: Haptics,
    private val viewModel: SettingsViewModel,
    private val navController: NavHostController,
) {
    @Composable
    fun LazyItemScope.Content() {
        AlefCard() {
        // Reading biometricEnabled.value during composition makes the switch redraw when that
        // State changes; the card never sets the value itself.
        SettingsItem(
            spec = ToggleItemSpec(
                icon = Icons.Default.Lock,
                title = stringResource(R.string.settings_biometric_lock),
                subtitle = stringResource(R.string.settings_biometric_lock_subtitle),
                isChecked = biometricEnabled.value,
                onCheckedChange = BiometricToggleHandler(haptics, viewModel),
            ),
        )
        // Uses the fixed Screen.TwoFactor route, so this row passes no arguments to the
        // destination.
        SettingsItem(
            spec = NavItemSpec(
                icon = Icons.Default.Security,
                title = stringResource(R.string.settings_two_factor),
                subtitle = stringResource(R.string.settings_two_factor_subtitle),
                onClick = { navController.navigate(Screen.TwoFactor.route) },
            ),
        )
        // This row has a literal title, no subtitle, and reuses the Security icon of the
        // two-factor row.
        SettingsItem(spec = NavItemSpec(icon = Icons.Default.Security, title = "Compartir dispositivo", onClick = { navController.navigate(Screen.ShareDevice.route) }))
    }
}
}
