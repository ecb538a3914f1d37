/*
 * Shows the stats tiles as one lazy-list item: a fixed-height row followed by a medium-height
 * spacer below it.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.StatTile
import com.garneto.core.designsystem.StatsRow

internal class StatsRowItem(
    private val stats: List<StatTile>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Height is fixed at 72 dp whatever the tiles contain; padding after it only insets
        // horizontally.
        StatsRow(stats, modifier = Modifier.height(72.dp).padding(horizontal = AlefSpacing.md))
        Spacer(Modifier.height(AlefSpacing.md))
    }
}
