/*
 * Draws a single metric tile: a padded, rounded column with a border. The accent flag switches two
 * things together, the border and the value text, from neutral colours to the brand colour, while
 * the label stays muted either way. Value and label are shown as passed, so the caller formats the
 * number.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

/** One KPI: a large value over its label. An accent card shows the value in the brand colour. */
@Composable
fun MetricCard(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    accent: Boolean = false,
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(Radius.md))
            .background(AlefColors.surface)
            .border(1.dp, if (accent) AlefColors.brandPrimary else AlefColors.border, RoundedCornerShape(Radius.md))
            .padding(AlefSpacing.md),
    ) {
        // The value comes first and in the larger headlineSmall style, so the figure reads before
        // its label.
        Text(
            text = value,
            style = MaterialTheme.typography.headlineSmall,
            color = if (accent) AlefColors.brandPrimary else AlefColors.textPrimary,
        )
        Text(text = label, style = MaterialTheme.typography.labelSmall, color = AlefColors.textMuted)
    }
}
