/*
 * Draws a settings section title as a full-width, muted small label with medium weight and 1sp
 * letter spacing, indented horizontally by the medium spacing step.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.garneto.core.designsystem.theme.AlefColors

@Composable
fun SettingsSectionHeader(title: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, then full width and padding; the top padding
    // uses the large step and the bottom padding the extra-small one.
    Text(
        text = title,
        style = MaterialTheme.typography.labelSmall.copy(
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.sp,
        ),
        color = AlefColors.textMuted,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AlefSpacing.md)
            .padding(top = AlefSpacing.lg, bottom = AlefSpacing.xs),
    )
}
