/*
 * Renders a fixed-size, tappable camera tile from one MiniCameraData value. The camera status is
 * mapped once to a color and a localized label. Those two values drive the status dot, the status
 * text and the tile's accessibility description. Below the status row is a preview box that shows
 * an overlay message only when the camera is not live, followed by the camera name and a
 * detection-count line. The tap handler comes straight from the data, and no visual press
 * indication is drawn.
 */
package com.garneto.core.designsystem

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Compact camera card.
 * Displays the stream preview stub, cam name, status dot, and detection count.
 */
@Composable
fun MiniCameraCard(
    data: MiniCameraData,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source survives recomposition. It is handed to clickable with a null
    // indication, so a tap gives no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val scale by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 150),
        label = "scale",
    )

    // Only LIVE counts as live, so LOADING and OFFLINE both get the preview overlay further down.
    val isLive = data.status == CameraStatus.LIVE
    // A when expression without an else branch must cover every CameraStatus value. A new status
    // therefore needs a branch here and in the label mapping below. LOADING and OFFLINE share the
    // muted color, so only the label tells them apart.
    val statusColor = when (data.status) {
        CameraStatus.LIVE -> AlefColors.success
        CameraStatus.OFFLINE -> AlefColors.textMuted
        CameraStatus.LOADING -> AlefColors.textMuted
    }
    // The label is read twice, once as the visible status text and once inside the semantics
    // description.
    val statusLabel = when (data.status) {
        CameraStatus.LIVE -> stringResource(R.string.camera_live)
        CameraStatus.OFFLINE -> stringResource(R.string.camera_offline)
        CameraStatus.LOADING -> stringResource(R.string.camera_loading)
    }

    // The caller's modifier is applied first, then the fixed 336 by 120 dp size, clip, background
    // and click area. Padding comes last, so the padded edge is still inside the clickable region.
    // For a camera named "Gate" that is live, the description reads "Gate: " followed by the
    // camera_live string.
    Box(
        modifier = modifier
            .width(336.dp)
            .height(120.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(AlefColors.surface)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = data.onClick,
            )
            .scale(scale)
            .semantics { contentDescription = "${data.name}: $statusLabel" }
            .padding(AlefSpacing.xs),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Top row: status dot + status label
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The dot's diameter reuses the xs spacing token and is clipped to a circle
                    // filled with the status color.
                    Box(
                        modifier = Modifier
                            .size(AlefSpacing.xs)
                            .clip(CircleShape)
                            .background(statusColor),
                    )
                    Spacer(modifier = Modifier.width(AlefSpacing.xxs))
                    Text(
                        text = statusLabel,
                        color = statusColor,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }

            // Middle: stream preview stub
            Spacer(modifier = Modifier.height(AlefSpacing.xxs))
            // The preview area is 64 dp tall on the elevated surface. When the camera is live, it
            // is left empty.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .clip(MaterialTheme.shapes.small)
                    .background(AlefColors.surfaceElevated),
                contentAlignment = Alignment.Center,
            ) {
                // This branch runs for both OFFLINE and LOADING, so a loading camera also shows
                // the camera_offline_label text over a 60% alpha layer.
                if (!isLive) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(64.dp)
                            .background(AlefColors.surfaceElevated.copy(alpha = 0.6f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.camera_offline_label),
                            color = AlefColors.textMuted,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }

            // Bottom row: cam name + detection count
            Spacer(modifier = Modifier.height(AlefSpacing.xxs))
            // Long camera names are limited to a single line so the tile height stays fixed.
            Text(
                text = data.name,
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.labelMedium,
                maxLines = 1,
            )
            // Only a positive count is formatted. For example, 3 is passed into detections_count,
            // while 0 or any negative value shows an em dash instead.
            Text(
                text = if (data.detectionCount > 0) {
                    stringResource(R.string.detections_count, data.detectionCount)
                } else {
                    "—"
                },
                color = AlefColors.textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
