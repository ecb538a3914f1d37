/*
 * Renders a full-width, horizontally padded secondary button as a lazy list item. Tapping it
 * raises a boolean state it shares with its creator so the logout confirmation dialog can appear.
 * The flag is only ever set to true here, so clearing it is up to the state's owner.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefButtonVariant
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R

/**
 * Takes the dialog flag's MutableState by reference, so setting its value recomposes whatever
 * reads it.
 */
internal class LogoutButtonContent(
    private val showLogoutDialog: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AlefSpacing.md),
            contentAlignment = Alignment.TopStart,
        ) {
            // The remembered click lambda keeps one instance across recompositions.
            AlefButton(
                text = stringResource(R.string.action_logout),
                onClick = remember { { showLogoutDialog.value = true } },
                variant = AlefButtonVariant.SECONDARY,
            )
        }
    }
}
