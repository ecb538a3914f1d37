package com.garneto.core.designsystem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content used by the screen header.
object `ComposableSingletons$ScreenHeaderKt` {
    /**
     * Emits nothing, so the row gets no extra content.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {}
}
