package com.garneto.core.designsystem

import androidx.compose.ui.unit.dp

/** Spacing scale on a 4 dp grid (xxs is the half step). */
object AlefSpacing {
    val xxs = 2.dp
    val xs = 4.dp
    val sm = 8.dp
    val md = 16.dp
    val lg = 24.dp
    val xl = 32.dp
    val xxl = 48.dp
}
