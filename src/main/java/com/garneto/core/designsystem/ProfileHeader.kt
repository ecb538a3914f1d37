/*
 * Renders a clickable profile summary row with a circular initials avatar, a text column, and a
 * trailing chevron. The text column shows the name, the tier and email, and counts of cameras,
 * alerts and members. The composable holds no state and draws only from its parameters. Colors and
 * spacing come from AlefColors and AlefSpacing, text styles come from MaterialTheme, and a tap
 * anywhere on the row calls onClick.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

/**
 * tierColor defaults to the brand primary color and every count defaults to zero, so callers
 * without statistics still get a full stats line showing zeros.
 */
@Composable
fun ProfileHeader(
    name: String,
    email: String,
    avatarInitials: String,
    tierLabel: String,
    tierColor: Color = AlefColors.brandPrimary,
    cameraCount: Int = 0,
    alertCount: Int = 0,
    memberCount: Int = 0,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first and padding last, so the clickable area and the
    // surface background cover the padding as well as the content.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .background(AlefColors.surface)
                .padding(AlefSpacing.lg),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md),
    ) {
        // A single tierColor drives the avatar: the circle uses it at 0.2 alpha and the initials
        // use it fully opaque, so changing the tier recolors both.
        Box(
            modifier =
                Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(tierColor.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = avatarInitials,
                color = tierColor,
                style =
                    MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
            )
        }

        // weight(1f) gives this column all the width left after the 64 dp avatar, the 20 dp
        // chevron and the spacing, which keeps the chevron at the end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = name,
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
            )
            // Tier label and email share one line joined by a separator, so an empty tierLabel
            // still leaves the separator before the email.
            Text(
                text = "$tierLabel \u00b7 $email",
                color = AlefColors.textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
            Row(
                modifier = Modifier.padding(top = AlefSpacing.xxs),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(AlefSpacing.xs),
            ) {
                // Counts are interpolated unchanged, so cameraCount = 3 shows the digit 3 before
                // the camera label.
                Text(
                    text = "$cameraCount c\u00e1maras",
                    color = AlefColors.textTertiary,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = "\u00b7",
                    color = AlefColors.textTertiary,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = "$alertCount alertas",
                    color = AlefColors.textTertiary,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = "\u00b7",
                    color = AlefColors.textTertiary,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = "$memberCount miembros",
                    color = AlefColors.textTertiary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // A null contentDescription leaves the chevron unannounced, while the row's clickable
        // carries the action.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AlefColors.textMuted,
        )
    }
}
