/*
 * Draws a full-width rounded banner whose colour, icon and animation are chosen from a CalmState.
 * The state picks one accent colour, which is reused at different alphas for the background, the
 * border, the icon badge and the icon tint. Only the Safe state animates the icon's alpha. A title
 * and an optional subtitle fill the width left beside the badge.
 */
package com.garneto.core.designsystem

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

@Composable
fun CalmBanner(
    state: CalmState = CalmState.Safe,
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
) {
    // Every later colour is derived from this accent, so adding a CalmState value needs a branch
    // here and in the alpha choice below.
    val accent = when (state) {
        CalmState.Safe      -> AlefColors.success
        CalmState.Caution   -> AlefColors.warning
        CalmState.Emergency -> AlefColors.error
    }

    // Emergency gets a slightly stronger fill (10% against 8%) so it reads as more urgent against
    // the same surface.
    val bgAlpha = when (state) {
        CalmState.Safe      -> 0.08f
        CalmState.Caution   -> 0.08f
        CalmState.Emergency -> 0.1f
    }

    // For example, Caution gives the warning colour at 8% alpha as the banner fill.
    val bg = accent.copy(alpha = bgAlpha)

    // In the Safe state the icon slowly fades in and out; other states keep it fully opaque.
    val breathAlpha by if (state == CalmState.Safe) {
        // Alpha runs from 0.85 to 1.0 over 3000 ms and then reverses, so one full fade out and
        // back takes 6 seconds.
        rememberInfiniteTransition(label = "calmBreath").animateFloat(
            initialValue = 0.85f,
            targetValue = 1.0f,
            animationSpec = infiniteRepeatable(
                animation = tween(3000),
                repeatMode = RepeatMode.Reverse
            ),
            label = "breathAlpha"
        )
    } else {
        // A fixed State holding 1f gives both branches the same State<Float> type, which the by
        // delegate needs.
        remember(state) { mutableStateOf(1f) }
    }

    // Pulse value is computed but not applied to the layout.
    val emergencyScale by if (state == CalmState.Emergency) {
        rememberInfiniteTransition(label = "emergencyPulse").animateFloat(
            initialValue = 0.95f,
            targetValue = 1.05f,
            animationSpec = infiniteRepeatable(
                animation = tween(900),
                repeatMode = RepeatMode.Reverse
            ),
            label = "emergencyScale"
        )
    } else {
        remember(state) { mutableStateOf(1f) }
    }

    val spacing = AlefSpacing
    // The corner radius uses the same md token as the padding, and one shape instance is shared by
    // clip and border so their outlines match.
    val shape = RoundedCornerShape(spacing.md)

    // Modifier order matters: clip comes before background so the fill follows the rounded
    // corners, and padding comes last so the content sits inside the border.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(bg)
            .border(1.dp, accent.copy(alpha = 0.4f), shape)
            .padding(spacing.md),
        horizontalArrangement = Arrangement.spacedBy(spacing.md),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 32dp circle tinted with the accent at 20% alpha sits behind the 18dp icon.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(accent.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = if (state == CalmState.Safe || state == CalmState.Caution) {
                    Icons.Default.CheckCircle
                } else {
                    Icons.Default.Warning
                },
                contentDescription = null,
                tint = accent,
                modifier = Modifier
                    .size(18.dp)
                    .alpha(breathAlpha)
            )
        }

        // weight(1f) gives the text column whatever width remains after the badge and spacing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = AlefColors.textPrimary
            )
            // A null, empty or whitespace-only subtitle skips both the spacer and the text, so no
            // empty gap is left; the check also smart-casts subtitle to String.
            if (!subtitle.isNullOrBlank()) {
                Spacer(Modifier.height(spacing.xxs))
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textSecondary
                )
            }
        }
    }
}
