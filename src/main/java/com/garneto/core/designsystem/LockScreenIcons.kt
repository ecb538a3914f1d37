/*
 * Holds two composable lambdas that draw the lock screen's fingerprint and backspace icons in the
 * primary text color. Both are stored once in a singleton object and can be passed directly as
 * slot content.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backspace
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

// Shared icon contents for the lock screen's biometric and delete keys.
object LockScreenIcons {
    /**
     * Fixed at 28dp, larger than the backspace icon beside it.
     */
    internal val fingerprintIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Fingerprint, "Biométrico", Modifier.size(28.dp), tint = AlefColors.textPrimary)
    }

    /**
     * Sized by the shared spacing token, not a fixed dp value.
     */
    internal val backspaceIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Backspace, "Borrar", Modifier.size(AlefSpacing.lg), tint = AlefColors.textPrimary)
    }
}
