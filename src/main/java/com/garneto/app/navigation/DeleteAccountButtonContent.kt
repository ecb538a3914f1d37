/*
 * Renders a full-width, horizontally padded destructive button as a lazy list item. Tapping it
 * sets a boolean state it shares with its creator to true so the account-deletion dialog can open.
 * This code never sets the flag back to false, so hiding the dialog is up to whoever owns that
 * state.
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
 * Holds the flag's MutableState by reference, so the button's write reaches the composable that
 * reads it.
 */
internal class DeleteAccountButtonContent(
    private val showDeleteAccountDialog: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AlefSpacing.md),
            contentAlignment = Alignment.TopStart,
        ) {
            // The click lambda is remembered, so the same instance is reused across recompositions
            // instead of being rebuilt each time.
            AlefButton(
                text = stringResource(R.string.action_delete_account),
                onClick = remember { { showDeleteAccountDialog.value = true } },
                variant = AlefButtonVariant.DESTRUCTIVE,
            )
        }
    }
}
