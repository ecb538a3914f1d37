/*
 * Draws a clickable list row for one camera: a fixed-size thumbnail box with a label, the camera
 * name and detection count stacked in a column, and a status dot at the trailing edge. The caller
 * supplies every value and the click handler, and the composable keeps no state of its own.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Reusable row card for a single camera in a list.
 *
 * ```
 * ┌─────────────────────────────────┐
 * │ [thumb]  Name                 ● │
 * │          23 detecciones         │
 * └─────────────────────────────────┘
 * ```
 */
@Composable
fun CameraPreviewCard(
    name: String,
    status: Status,
    detectionCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters. Clipping before the background makes the fill follow the rounded
    // corners. The border reuses the same shape. Because clickable comes before padding, the
    // padding counts as part of the touch area and the ripple is clipped.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(Radius.lg))
                .background(MaterialTheme.colorScheme.surface)
                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(Radius.lg))
                .clickable(onClick = onClick)
                .padding(AlefSpacing.md),
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Thumbnail placeholder
        Box(
            modifier =
                Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(Radius.md))
                    .background(AlefColors.surfaceElevated),
            contentAlignment = Alignment.Center,
        ) {
            // The thumbnail shows only a localized text label, centered in a 56dp box with muted
            // color, and no image.
            Text(
                text = stringResource(R.string.camera_label),
                color = AlefColors.textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        // A weight of 1f gives this column all the width left after the thumbnail and the dot,
        // which keeps the dot pinned to the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = name, style = MaterialTheme.typography.bodyMedium, color = AlefColors.textPrimary)
            // The count is inserted as-is before a fixed suffix, so 23 renders as "23
            // detecciones".
            Text(
                text = "$detectionCount detecciones",
                style = MaterialTheme.typography.bodySmall,
                color = AlefColors.textMuted,
            )
        }

        // Status dot
        StatusDot(status = status)
    }
}
