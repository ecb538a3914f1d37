/*
 * Draws a full-width, 56dp-tall rounded row that shows a notification icon, a message and a
 * trailing arrow, and calls onClick when tapped anywhere on it. The caller's modifier goes first,
 * and the fixed layout chain is added after it.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

@Composable
fun CommunityBanner(
    message: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The order matters: clip comes before background so the fill follows the rounded shape, and
    // clickable comes before padding so the padded edges also take taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(AlefColors.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = AlefSpacing.md),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so its content description is null and screen readers skip it.
        Icon(
            imageVector = Icons.Default.Notifications,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AlefColors.info
        )
        Spacer(modifier = Modifier.width(AlefSpacing.sm))
        // Weight 1f gives the text all the width the two icons and spacer leave, which pushes the
        // arrow to the end of the row.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = AlefColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium
        )
        // The arrow carries the banner's only accessibility label, so it describes where a tap
        // leads.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = "Ir a comunidad",
            modifier = Modifier.size(20.dp),
            tint = AlefColors.textMuted
        )
    }
}
