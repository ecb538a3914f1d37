/*
 * Renders one alert as a tappable row whose edge bar and border take the severity colour.
 * AlertCardData carries everything the row shows, including its click action, so AlertCard keeps
 * no state and only maps severity to a colour before laying out. The row holds a fixed-size colour
 * bar, a weighted text column and the timestamp at the end.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

/** What an [AlertCard] shows; [timestamp] is ready-made text. */
data class AlertCardData(
    val severity: AlertSeverity,
    val title: String,
    val subtitle: String? = null,
    val location: String? = null,
    val timestamp: String,
    val onClick: () -> Unit = {},
)

/** Alert row with a severity-coloured edge, title, optional subtitle and location, and time. */
@Composable
fun AlertCard(
    data: AlertCardData,
    modifier: Modifier = Modifier,
) {
    // This when is used as a value and has no else, so each severity must map to a colour or the
    // code won't compile.
    val color = when (data.severity) {
        AlertSeverity.URGENT -> AlefColors.error
        AlertSeverity.WARNING -> AlefColors.warning
        AlertSeverity.INFO -> AlefColors.info
    }
    // clickable comes after clip, so the touch ripple stays inside the rounded corners. It comes
    // before padding, so the whole card, padding included, responds to taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(Radius.md))
            .background(AlefColors.surface)
            .border(1.dp, color.copy(alpha = 0.4f), RoundedCornerShape(Radius.md))
            .clickable(onClick = data.onClick)
            .padding(AlefSpacing.md),
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 4 by 40 dp bar in the full severity colour; the border above uses the same colour at
        // 40% alpha.
        Box(Modifier.width(4.dp).height(40.dp).background(color, RoundedCornerShape(Radius.full)))
        // weight(1f) gives the text column the leftover width, which keeps the timestamp at the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(data.title, style = MaterialTheme.typography.titleSmall, color = AlefColors.textPrimary)
            // A null subtitle or location is left out entirely, so the column shrinks rather than
            // showing a blank line.
            data.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AlefColors.textSecondary) }
            data.location?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AlefColors.textMuted) }
        }
        Text(data.timestamp, style = MaterialTheme.typography.labelSmall, color = AlefColors.textMuted)
    }
}
