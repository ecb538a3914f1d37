/*
 * Renders a family relation as a small rounded pill: its emoji followed by its display name in
 * secondary text, in one vertically centered row. The caller's modifier comes first in the chain,
 * so outer sizing or placement wraps the clipped background.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.family.api.FamilyRelation

@Composable
fun RelationChip(
    relation: FamilyRelation,
    modifier: Modifier = Modifier,
) {
    // Order matters here: clipping before background keeps the fill inside the 12dp corners, and
    // padding after background puts the 8dp by 4dp space inside the colored area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(AlefColors.surfaceElevated)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = relation.emoji,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(end = 4.dp),
        )
        Text(
            text = relation.displayName,
            style = MaterialTheme.typography.labelSmall,
            color = AlefColors.textSecondary,
        )
    }
}
