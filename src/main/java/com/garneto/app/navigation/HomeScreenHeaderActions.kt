/*
 * Builds one header action: an icon button whose click handler, semantics and icon share the same
 * engineer-mode MutableState, with haptics handed to the click handler.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.garneto.core.designsystem.Haptics

internal class HomeScreenHeaderActions(
    private val haptics: Haptics,
    private val engineerMode: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Remembered without keys, so the semantics object is built once and keeps the first
        // engineerMode reference across recompositions.
        val semanticsProperties = remember { EngineerModeDescription(engineerMode) }
        IconButton(onClick = EngineerModeToggle(haptics, engineerMode), modifier = Modifier.semantics(properties = semanticsProperties)) {
            EngineerModeIcon(engineerMode)
        }
    }
}
