/*
 * Renders a full-width alert row with a warning icon, a message and a distance label. It is tinted
 * with the theme's error color and forwards taps to the caller's handler. All text arrives already
 * formatted as strings.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Non-dismissible proximity alert banner.
 * Clicking it invokes [onClick].
 */
@Composable
fun CommunityAlertBanner(
    message: String,
    distance: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background uses the error color at 8% alpha and the border uses it at 25%, both with the
    // medium theme shape. Clip runs before background so the fill stays rounded. Clickable
    // precedes padding, so the padded area is tappable too.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .background(AlefColors.error.copy(alpha = 0.08f))
                .border(1.dp, AlefColors.error.copy(alpha = 0.25f), MaterialTheme.shapes.medium)
                .clickable(onClick = onClick)
                .padding(horizontal = AlefSpacing.md, vertical = AlefSpacing.sm),
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null content description, so accessibility services read the message text
        // instead.
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = null,
            tint = AlefColors.error,
            modifier = Modifier.size(16.dp),
        )
        // With a weight of 1f, the message takes the free width and the distance text stays at the
        // trailing edge.
        Text(
            text = message,
            style = MaterialTheme.typography.bodyMedium,
            color = AlefColors.textPrimary,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = distance,
            style = MaterialTheme.typography.labelSmall,
            color = AlefColors.error,
        )
    }
}
