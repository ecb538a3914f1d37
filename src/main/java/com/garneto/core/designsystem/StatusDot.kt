/*
 * Two composables that draw a small circular status indicator. StatusDot maps a Status value to a
 * fill color, a glow color and a Spanish description. AlertStatusDot takes its colors and label
 * from an alert tier instead. Both build one modifier chain: an optional pulsing scale, an
 * optional glow ring, a clipped fill, a border in the background color, and a content description.
 */
package com.garneto.core.designsystem

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Status indicator dot with an optional glow and pulse.
 * Exposes the status as a content description, not only as a color.
 */
@Composable
fun StatusDot(
    status: Status,
    modifier: Modifier = Modifier,
    showGlow: Boolean = false,
    animated: Boolean = false
) {
    // Each when lists every Status case, so adding a case means updating all three maps.
    val color = when (status) {
        Status.SECURE -> AlefColors.success
        Status.WARNING -> AlefColors.warning
        Status.ALERT -> AlefColors.error
        Status.OFFLINE -> AlefColors.textMuted
    }

    // OFFLINE gets a transparent glow, but the Box also skips the glow for OFFLINE, so this value
    // is never drawn.
    val glowColor = when (status) {
        Status.SECURE -> AlefColors.glowSuccess
        Status.WARNING -> AlefColors.glowWarning
        Status.ALERT -> AlefColors.glowError
        Status.OFFLINE -> Color.Transparent
    }

    val description = when (status) {
        Status.SECURE -> "Estado seguro"
        Status.WARNING -> "Estado de advertencia"
        Status.ALERT -> "Estado de alerta"
        Status.OFFLINE -> "Desconectado"
    }

    // The transition is always created, so composable calls stay the same whether or not the dot
    // pulses.
    val infiniteTransition = rememberInfiniteTransition(label = "statusPulse")
    // When not animated, or when OFFLINE, the target equals the start, so scale stays 1. Otherwise
    // it goes from 1 to 1.15 over 1200 ms and back, a 2400 ms cycle.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = if (animated && status != Status.OFFLINE) 1.15f else 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )

    // Scale is applied first, so the glow ring and the dot grow together. With a glow, the box is
    // 3 + 8 + 3 = 14 dp across.
    Box(
        modifier = modifier
            .scale(if (animated) scale else 1f)
            .then(
                if (showGlow && status != Status.OFFLINE) {
                    // Drawn before the dot's fill in the chain; the padding leaves a ring of it
                    // around the fill.
                    Modifier.background(glowColor, CircleShape).padding(3.dp)
                } else Modifier
            )
            .size(8.dp)
            .clip(CircleShape)
            .background(color)
            .border(1.dp, AlefColors.bgPrimary, CircleShape)
            .semantics { 
                contentDescription = description
            }
    )
}

/**
 * Status dot for an alert tier.
 * Optionally pulses in scale and alpha and draws a glow in the tier's glow color.
 */
@Composable
fun AlertStatusDot(
    tier: AlefColors.AlertTier,
    modifier: Modifier = Modifier,
    showGlow: Boolean = true,
    animated: Boolean = true
) {
    val infiniteTransition = rememberInfiniteTransition(label = "alertPulse")
    
    // The scale pulse runs from 1 to 1.1 on a 1500 ms half-cycle. When not animated it stays fixed
    // at 1, so applying scale later has no effect.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = if (animated) 1.1f else 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )

    // The alpha animation is only registered when animated. It uses the same 1500 ms timing as
    // scale, so fade and growth move in step, with alpha between 0.6 and 1.0.
    val alpha = if (animated) {
        val animatedAlpha by infiniteTransition.animateFloat(
            initialValue = 0.6f,
            targetValue = 1.0f,
            animationSpec = infiniteRepeatable(
                animation = tween(1500, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "alpha"
        )
        animatedAlpha
    } else 1f

    Box(
        modifier = modifier
            .scale(scale)
            .then(
                if (showGlow) {
                    // copy replaces the glow color's alpha instead of multiplying it. The glow's
                    // alpha therefore swings from 0.24 to 0.4 (0.6 × 0.4 up to 1.0 × 0.4).
                    Modifier.background(tier.glowColor.copy(alpha = alpha * 0.4f), CircleShape).padding(3.dp)
                } else Modifier
            )
            .size(10.dp)
            .clip(CircleShape)
            .background(tier.color.copy(alpha = alpha))
            .border(1.dp, AlefColors.bgPrimary, CircleShape)
            .semantics { 
                // The tier's label is what accessibility services announce for this dot.
                contentDescription = tier.label
            }
    )
}
