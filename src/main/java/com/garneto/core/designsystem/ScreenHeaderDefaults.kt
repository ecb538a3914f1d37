package com.garneto.core.designsystem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content used by the screen header.
object ScreenHeaderDefaults {
    /**
     * Emits nothing, so the row gets no extra content.
     */
    internal val noActions: @Composable RowScope.() -> Unit = {}
}
