/*
 * Picks grid layout tokens from the screen width in dp and exposes them through a static
 * composition local whose default equals the narrow-screen preset.
 */
@file:JvmName("AlefGridKt")

package com.garneto.core.designsystem.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

val LocalAlefGrid: ProvidableCompositionLocal<AlefGrid> = staticCompositionLocalOf {
    // Int.MAX_VALUE.dp leaves card width effectively unbounded, and gridColumns 1 makes columns a
    // single fixed column.
    AlefGrid(
        horizontalPadding = 16.dp,
        verticalPadding = 16.dp,
        gutter = 16.dp,
        cardMaxWidth = Int.MAX_VALUE.dp,
        gridColumns = 1,
        gridMinSize = 180.dp
    )
}

@Composable
fun rememberAlefGrid(): AlefGrid {
    // Reading the current configuration makes this recompute when the width changes, for example
    // on rotation.
    val windowWidthClass = LocalConfiguration.current.screenWidthDp

    return when {
        // Widest check comes first: 900 dp gets three columns here, while 700 dp falls through to
        // the two-column preset.
        windowWidthClass >= 840 -> AlefGrid(
            horizontalPadding = 24.dp,
            verticalPadding = 24.dp,
            gutter = 24.dp,
            cardMaxWidth = 840.dp,
            gridColumns = 3,
            gridMinSize = 240.dp
        )
        windowWidthClass >= 600 -> AlefGrid(
            horizontalPadding = 24.dp,
            verticalPadding = 16.dp,
            gutter = 24.dp,
            cardMaxWidth = 600.dp,
            gridColumns = 2,
            gridMinSize = 200.dp
        )
        else -> AlefGrid(
            horizontalPadding = 16.dp,
            verticalPadding = 16.dp,
            gutter = 16.dp,
            cardMaxWidth = Int.MAX_VALUE.dp,
            gridColumns = 1,
            gridMinSize = 180.dp
        )
    }
}
