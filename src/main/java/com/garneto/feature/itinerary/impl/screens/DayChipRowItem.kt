/*
 * Builds a lazy-list item that shows a "Días" label above a row of filter chips, one per day
 * label. Each chip's selection is stored as a bit in the shared integer mask, which the caller
 * owns. Tapping a chip changes only its own bit, so the days toggle independently.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

private fun dayChipRowItem(dayLabels: List<String>, dayMask: MutableIntState): @Composable (LazyItemScope) -> Unit =
    item@{
        Text(
            text = "Días",
            style = MaterialTheme.typography.labelMedium,
            color = AlefColors.textSecondary,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            dayLabels.forEachIndexed { i, label ->
                // Bit i of the mask marks day i as selected.
                val selected = dayMask.intValue and (1 shl i) != 0
                // Toggling uses xor so that only bit i flips. For example, with mask 5 (days 0 and
                // 2 selected), tapping day 1 gives 7 and tapping day 0 gives 4.
                FilterChip(
                    selected = selected,
                    onClick = { dayMask.intValue = dayMask.intValue xor (1 shl i) },
                    label = { Text(label) },
                )
            }
        }
    }
