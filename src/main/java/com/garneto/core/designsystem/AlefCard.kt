/*
 * Provides the card container that groups rows on a surface background. The order of the modifier
 * chain matters: padding is applied first, so it sits outside the card as a margin. Clip and
 * background then fill the rounded shape, and the border is drawn on the same lg-radius shape, so
 * its edge follows the clipped corners.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

/**
 * Full-width surface card with rounded corners; content stacks in a column with no inner padding,
 * so settings rows reach the edges.
 */
@Composable
fun AlefCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AlefSpacing.md, vertical = AlefSpacing.xs)
            .clip(RoundedCornerShape(Radius.lg))
            .background(AlefColors.surface)
            .border(1.dp, AlefColors.border, RoundedCornerShape(Radius.lg)),
        content = content,
    )
}
