/*
 * Draws one summary card of a family's home/away state from three counts passed in by the caller,
 * holding no state of its own. The derived flag allHome sets both the accent color and the title.
 * The subtitle is picked separately from totalCount and awayCount. A trailing location icon
 * appears only while someone is away.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocationOn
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
fun FamilyStatusRow(
    homeCount: Int,
    awayCount: Int,
    totalCount: Int,
    modifier: Modifier = Modifier,
) {
    // Requiring totalCount > 0 stops an empty family from reading as all home. For example, 0 away
    // of 0 total gives false, so the info accent and the "0 en casa" title are used.
    val allHome = awayCount == 0 && totalCount > 0
    val accent = if (allHome) AlefColors.success else AlefColors.info

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AlefSpacing.md))
            .background(AlefColors.surface)
            .border(1.dp, AlefColors.border, RoundedCornerShape(AlefSpacing.md))
            .padding(AlefSpacing.md),
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The round badge fills with the accent at 15% alpha, so it stays paler than the icon
        // tinted with the full accent.
        Box(
            modifier = Modifier.size(40.dp).clip(CircleShape).background(accent.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Default.Home, null, modifier = Modifier.size(20.dp), tint = accent)
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                if (allHome) "Toda la familia en casa" else "$homeCount en casa",
                style = MaterialTheme.typography.titleMedium,
                color = AlefColors.textPrimary,
            )
            Text(
                when {
                    // The empty-family case is tested first, so a totalCount of 0 shows this text
                    // even when awayCount is above zero.
                    totalCount == 0 -> "Sin miembros registrados"
                    awayCount > 0   -> "$awayCount fuera"
                    else            -> "Todo tranquilo"
                },
                style = MaterialTheme.typography.bodySmall,
                color = AlefColors.textMuted,
            )
        }
        // Shown whenever awayCount is above zero, which matches the "fuera" subtitle case when
        // totalCount is nonzero.
        if (awayCount > 0) {
            Icon(Icons.Default.LocationOn, null, modifier = Modifier.size(18.dp), tint = AlefColors.textMuted)
        }
    }
}
