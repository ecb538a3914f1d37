/*
 * Draws the engineer-mode icon from engineerMode: Tune in the brand color while it is on, and
 * Notifications in the primary text color while it is off. Because the state is read during
 * composition, flipping it makes the icon recompose with the other image and tint.
 */
package com.garneto.app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garneto.core.designsystem.theme.AlefColors

internal class EngineerModeIcon(
    private val engineerMode: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = if (engineerMode.value) {
                Icons.Default.Tune
            } else {
                Icons.Default.Notifications
            },
            contentDescription = null,
            tint = if (engineerMode.value) {
                AlefColors.brandPrimary
            } else {
                AlefColors.textPrimary
            },
        )
    }

}
