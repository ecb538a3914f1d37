/*
 * Holds one statistic's value text and label, with an accent color that defaults to secondary
 * text.
 */
package com.garneto.core.designsystem

import androidx.compose.ui.graphics.Color

import com.garneto.core.designsystem.theme.AlefColors

data class StatTile(
    val value: String,
    val label: String,
    val accentColor: Color = AlefColors.textSecondary,
)
