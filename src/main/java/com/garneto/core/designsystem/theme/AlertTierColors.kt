package com.garneto.core.designsystem.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

// Semantic palette for the four alert tiers, each with a base, a subtle and a
// glow variant.
@Immutable
data class AlertTierColors(
    val safe: Color,
    val info: Color,
    val caution: Color,
    val emergency: Color,
    val safeSubtle: Color,
    val infoSubtle: Color,
    val cautionSubtle: Color,
    val emergencySubtle: Color,
    val safeGlow: Color,
    val infoGlow: Color,
    val cautionGlow: Color,
    val emergencyGlow: Color,
)
