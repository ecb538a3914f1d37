/*
 * Renders a horizontally scrollable row of pill-shaped chips, one per list entry, in list order.
 * Each entry's isSelected drives three animated colours, so a chip fades between states instead of
 * snapping. Taps go straight to the entry's onClick, and the row holds no selection state of its
 * own, so the caller must pass updated entries for a change to show.
 */
package com.garneto.core.designsystem

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Горизонтальний скрол рядок фільтр-чипів.
 */
@Composable
fun FilterChipRow(
    chips: List<FilterChipData>,
    modifier: Modifier = Modifier
) {
    // The scroll state is remembered, so the scroll offset is kept across recompositions when the
    // chip list changes.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.xs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each chip gets a fresh Modifier, so the caller's modifier affects only the outer Row and
        // never the individual chips.
        chips.forEach { chip ->
            FilterChip(
                data = chip,
                modifier = Modifier
            )
        }
    }
}

@Composable
private fun FilterChip(
    data: FilterChipData,
    modifier: Modifier = Modifier
) {
    // Each colour animates from its current value to the new target whenever isSelected flips; the
    // labels only name the animations for tooling.
    val bgColor by animateColorAsState(
        targetValue = if (data.isSelected) AlefColors.brandPrimary else AlefColors.surface,
        label = "chipBg"
    )
    val textColor by animateColorAsState(
        targetValue = if (data.isSelected) AlefColors.brandPrimaryOn else AlefColors.textSecondary,
        label = "chipText"
    )
    // Border колір: selected = transparent, non-selected = border
    val borderColor by animateColorAsState(
        targetValue = if (data.isSelected) Color.Transparent else AlefColors.border,
        label = "chipBorder"
    )

    // Order matters here: clip comes before background so the fill stays inside the pill, and
    // padding comes last so it insets only the content, not the 48dp clickable area. The 999dp
    // radius is more than half the height, so the ends become full semicircles.
    Box(
        modifier = modifier
            .height(48.dp) // min touch target
            .clip(RoundedCornerShape(999.dp))
            .border(1.dp, borderColor, RoundedCornerShape(999.dp))
            .background(bgColor)
            .clickable(onClick = data.onClick)
            .padding(horizontal = AlefSpacing.sm),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.label,
                style = MaterialTheme.typography.labelMedium,
                color = textColor
            )
            data.count?.let { count ->
                if (count > 0) {
                    Text(
                        text = count.toString(),
                        style = MaterialTheme.typography.labelSmall,
                        color = if (data.isSelected) AlefColors.brandPrimaryOn.copy(alpha = 0.8f)
                               else AlefColors.textMuted
                    )
                }
            }
        }
    }
}
