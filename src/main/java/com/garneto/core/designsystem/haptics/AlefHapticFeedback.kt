package com.garneto.core.designsystem.haptics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/** Lembra uma [AlefHaptics] amarrada à view atual. */
@Composable
fun rememberAlefHaptics(): AlefHaptics {
    val view = LocalView.current
    // Keyed on the view, so a new view gets a new AlefHaptics and recompositions reuse it.
    return remember(view) { AlefHaptics(view) }
}
