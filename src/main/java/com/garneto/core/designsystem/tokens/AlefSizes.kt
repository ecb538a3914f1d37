package com.garneto.core.designsystem.tokens

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Component size tokens.
 */
@Immutable
data class AlefSizes(
    val topAppBarSmall: Dp = 64.dp,
    val topAppBarMedium: Dp = 112.dp,
    val fabDefault: Dp = 56.dp,
    val fabSmall: Dp = 40.dp,
    val listItemOneLine: Dp = 56.dp,
    val listItemTwoLine: Dp = 72.dp,
    val listItemThreeLine: Dp = 88.dp,
    val cardCorner: Dp = 12.dp,
    val iconButtonSmall: Dp = 40.dp,
    val buttonMedium: Dp = 56.dp,
    val navBarHeight: Dp = 80.dp,
    val navRailWidth: Dp = 80.dp,
    val drawerMin: Dp = 200.dp,
    val drawerMax: Dp = 300.dp
)
