/*
 * Draws a pulsing dot and supplies pulse values to other composables, and pauses the motion when
 * the system animator duration scale is zero. AlefPulseDot and AlefPulse each build an infinite
 * transition that animates a scale and an alpha together. Both ask rememberReduceMotion first and
 * combine the answer with their enabled flag.
 */
package com.garneto.core.designsystem.motion

import android.provider.Settings
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.a11y.clearDescendantsSemantics

/**
 * Pulse “vivant” global pour Aléfia (100%, sans images).
 *
 * - Scale + alpha très subtils
 * - Respect “Reduce Motion” (fallback: pas d’animation)
 * - Point rouge pulsant réutilisable
 *
 * Usage:
 * AlefPulse(enabled = true, minScale = 0.98f, maxScale = 1.02f, minAlpha = 0.85f, maxAlpha = 1f) { s, a ->
 *   Box(
 *     modifier = Modifier
 *       .scale(s)
 *       .alpha(a)
 *   ) { ... }
 * }
 */

@Composable
fun AlefPulseDot(
    enabled: Boolean = true,
    dotSize: Dp = 10.dp,
    color: Color = Color(0xFFFF5252),
    minScale: Float = 1.0f,
    maxScale: Float = 2.2f,
    durationMillis: Int = 1400
) {
    val reduceMotion = rememberReduceMotion()
    val pulseEnabled = enabled && !reduceMotion

    // The transition and both animations are created even when the pulse is off, so the composable
    // calls stay in the same order on every recomposition.
    val infinite = rememberInfiniteTransition(label = "alef_pulse_dot")
    // Restart makes the scale grow linearly and then jump back. With the defaults it goes from 1.0
    // to 2.2 every 1400 ms.
    val scale by infinite.animateFloat(
        initialValue = minScale,
        targetValue = maxScale,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "dot_scale"
    )
    // This fades over the same tween as the scale, from 0.60 to 0. The halo is therefore faintest
    // at its largest size and vanishes just before it snaps back.
    val alpha by infinite.animateFloat(
        initialValue = 0.60f,
        targetValue = 0.00f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "dot_alpha"
    )

    // Scale is a draw transform, so a halo grown to 2.2x paints outside this box without changing
    // its layout size.
    Box(
        modifier = Modifier
            .size(dotSize)
            .clearDescendantsSemantics(),
        contentAlignment = Alignment.Center
    ) {
        // Halo pulsant
        if (pulseEnabled) {
            // When the pulse is off, only the fixed dot remains. That dot is 80% of dotSize, for
            // example 8 dp for 10 dp.
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .scale(scale)
                    .alpha(alpha)
                    .background(color, shape = CircleShape)
            )
        }
        // Point fixe
        Box(
            modifier = Modifier
                .size(dotSize * 0.80f)
                .background(color, shape = CircleShape)
        )
    }
}

@Composable
fun AlefPulse(
    enabled: Boolean = true,
    minScale: Float = 0.97f,
    maxScale: Float = 1.03f,
    minAlpha: Float = 0.85f,
    maxAlpha: Float = 1.0f,
    durationMillis: Int = 2200,
    content: @Composable (scale: Float, alpha: Float) -> Unit
) {
    val reduceMotion = rememberReduceMotion()
    val pulseEnabled = enabled && !reduceMotion

    val transition = rememberInfiniteTransition(label = "alef_pulse")
    // Reverse makes the scale swing 0.97→1.03→0.97, so one full cycle takes 4400 ms.
    val scale by transition.animateFloat(
        initialValue = minScale,
        targetValue = maxScale,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse_scale"
    )

    // Linear easing here against FastOutSlowIn for the scale means the two values meet only at the
    // ends of each swing.
    val alpha by transition.animateFloat(
        initialValue = minAlpha,
        targetValue = maxAlpha,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse_alpha"
    )

    // When the pulse is off, the content gets neutral values of 1f, so it draws unscaled and fully
    // opaque.
    content(
        if (pulseEnabled) scale else 1f,
        if (pulseEnabled) alpha else 1f
    )
}

@Composable
fun rememberReduceMotion(): Boolean {
    val context = LocalContext.current
    // The result is keyed on the context, so a change to the setting while composed is not seen
    // until the context changes.
    return remember(context) {
        val scale = try {
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f
            )
        } catch (_: Exception) {
            // If the setting can't be read, the code treats it as normal motion.
            1f
        }
        // Only an exact 0 counts as reduced motion. A scale of 0.5 still animates.
        scale == 0f
    }
}
