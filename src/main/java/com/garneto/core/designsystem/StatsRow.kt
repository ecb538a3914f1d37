/*
 * Renders a horizontally scrolling row of fixed-size tiles, one per StatTile in the list. StatsRow
 * passes each element to the private StatTileItem, which stacks the tile's value above its label
 * inside a rounded surface-colored box.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

@Composable
private fun StatTileItem(
    tile: StatTile,
    modifier: Modifier = Modifier,
) {
    // The box is fixed at 96 by 72 dp, so after 12 dp padding on every side the text gets a 72 by
    // 48 dp area regardless of its length.
    Box(
        modifier = modifier
            .width(96.dp)
            .height(72.dp)
            .background(AlefColors.surface, MaterialTheme.shapes.medium)
            .padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The value takes the tile's own accent color, while the label below always uses the
            // shared muted text color.
            Text(
                text = tile.value,
                color = tile.accentColor,
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = tile.label,
                color = AlefColors.textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

@Composable
fun StatsRow(
    stats: List<StatTile>,
    modifier: Modifier = Modifier,
) {
    // An empty list still yields a full-width row with no tiles. The md padding applies only
    // before the first and after the last tile.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = AlefSpacing.md),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is passed, so tiles are identified by list position.
        items(stats) { tile ->
            StatTileItem(tile = tile)
        }
    }
}
