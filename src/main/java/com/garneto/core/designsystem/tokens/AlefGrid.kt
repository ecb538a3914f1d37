package com.garneto.core.designsystem.tokens

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Semantic grid structure for responsive column layouts.
 *
 * @property horizontalPadding Padding around horizontal edge (left/right).
 * @property verticalPadding Padding around vertical edge (top/bottom).
 * @property gutter Spacing between columns.
 * @property cardMaxWidth Maximum allowed width for cards.
 * @property gridColumns Target number of columns for the grid.
 * @property gridMinSize Minimum size of each item in the grid.
 */
@Immutable
data class AlefGrid(
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val gutter: Dp,
    val cardMaxWidth: Dp,
    val gridColumns: Int,
    val gridMinSize: Dp
) {
    /**
     * A single fixed column when [gridColumns] is 1, otherwise adaptive columns of at least [gridMinSize].
     */
    val columns: GridCells = if (gridColumns == 1) GridCells.Fixed(1) else GridCells.Adaptive(gridMinSize)
}
