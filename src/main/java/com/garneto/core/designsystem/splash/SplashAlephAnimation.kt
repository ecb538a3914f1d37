package com.garneto.core.designsystem.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Animated Aleph (Aleef) symbol for the splash screen.
 * 
 * The animation draws the Hebrew letter Aleph from a stroke-based path,
 * creating a "writing" effect.
 * 
 * The Aleph symbol (א) consists of:
 * - Two diagonal strokes forming the main shape
 * - A vertical stroke (the "vav" - ו) 
 * 
 * Animation sequence (1200ms total, run one after another):
 * 1. Fade in background: 0-200ms
 * 2. Draw path with stroke-on effect: 200-800ms  
 * 3. Glow pulse: 800-1000ms
 * 4. Fade out: 1000-1200ms
 * 
 * @param modifier Modifier for the container
 * @param size Size of the Aleph symbol
 * @param strokeWidth Width of the Aleph strokes
 * @param backgroundColor Background color
 * @param alephColor Color of the Aleph symbol
 * @param onAnimationEnd Callback when animation completes
 */
@Composable
fun SplashAlephAnimation(
    modifier: Modifier = Modifier,
    size: Dp = 192.dp,
    strokeWidth: Dp = 4.dp,
    backgroundColor: Color = AlefColors.bgPrimary,
    alephColor: Color = AlefColors.brandPrimary,
    onAnimationEnd: () -> Unit = {}
) {
    // Animation states
    val backgroundAlpha = remember { Animatable(0f) }
    // remember keeps the animation progress across recompositions. Otherwise every frame would
    // restart from the initial values.
    val drawProgress = remember { Animatable(0f) }
    val glowAlpha = remember { Animatable(0f) }
    // This starts at 1 so the stroke is fully opaque while it is being drawn.
    val exitAlpha = remember { Animatable(1f) }
    
    // Start animation sequence
    LaunchedEffect(Unit) {
        // 1. Fade in background (0-200ms)
        backgroundAlpha.animateTo(
            1f,
            animationSpec = tween(
                durationMillis = 200,
                easing = LinearEasing
            )
        )
        
        // 2. Draw the Aleph path (200-800ms)
        // This shows progress masking - gradually reveals the path
        drawProgress.animateTo(
            1f,
            animationSpec = tween(
                durationMillis = 600,
                easing = FastOutSlowInEasing
            )
        )
        
        // 3. Glow pulse after drawing (800-1000ms)
        glowAlpha.animateTo(
            1f,
            animationSpec = tween(
                durationMillis = 100,
                easing = LinearEasing
            )
        )
        // The glow settles at 0.3 rather than 0, so a faint halo (0.3 × 0.3 = 0.09 alpha) stays
        // under the stroke.
        glowAlpha.animateTo(
            0.3f,
            animationSpec = tween(
                durationMillis = 100,
                easing = LinearEasing
            )
        )
        
        // 4. Fade out (1000-1200ms)
        exitAlpha.animateTo(
            0f,
            animationSpec = tween(
                durationMillis = 200,
                easing = LinearEasing
            )
        )
        // This runs once, after every step has finished. If the composable leaves composition
        // first, the coroutine is cancelled and this is never called.
        onAnimationEnd()
    }
    
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier.size(size)
        ) {
            // Draw background
            drawRect(
                color = backgroundColor.copy(alpha = backgroundAlpha.value),
                size = this.size
            )
            
            val width = this.size.width
            val height = this.size.height
            val minDim = minOf(width, height)
            // The stroke width is converted to pixels here because it depends on the screen
            // density.
            val stroke = strokeWidth.toPx()
            
            // Define the Aleph symbol path
            // The symbol consists of two diagonal lines plus a vertical bar
            val alephPath = createAlephPath(minDim, minDim * 0.15f) // 15% padding
            
            // Draw glow effect (behind main stroke)
            if (glowAlpha.value > 0f) {
                // Three times the main stroke width, so 4dp gives a 12dp halo. It has no dash
                // effect, but it is only drawn once glowAlpha rises after the path is fully
                // revealed.
                drawPath(
                    path = alephPath,
                    color = alephColor.copy(alpha = 0.3f * glowAlpha.value * exitAlpha.value),
                    style = Stroke(
                        width = stroke * 3,
                        cap = StrokeCap.Round
                    )
                )
            }
            
            // Draw main stroke with path effect for draw animation
            // We use a phase pattern to create the "drawing" effect
            val pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(
                    minDim * 1.5f, // Long dash
                    minDim * 1.5f  // Long gap (will be hidden by phase)
                ),
                phase = (1f - drawProgress.value) * minDim * 1.5f
            )
            
            // The dash and the gap are both 1.5 × minDim. At progress 0 the phase equals one dash,
            // so the path starts inside the gap and nothing shows. At progress 1 the phase is 0
            // and the dash covers the path. The three strokes add up to about 1.48 × minDim (0.53
            // + 0.53 + 0.42), just under one dash, so the whole letter is visible at the end. For
            // minDim 500px the phase runs from 750 down to 0.
            drawPath(
                path = alephPath,
                color = alephColor.copy(alpha = exitAlpha.value),
                style = Stroke(
                    width = stroke,
                    cap = StrokeCap.Round,
                    pathEffect = pathEffect
                )
            )
        }
    }
}

/**
 * Creates the Aleph (Aleef) path.
 * 
 * The Hebrew letter Aleph (א) is composed of:
 * - First diagonal: from top-right to bottom-left
 * - Second diagonal: from bottom to top-left
 * - Vertical stroke (vav): slightly left of center
 * 
 * @param size Total size of the drawing area
 * @param padding Internal padding for the symbol
 */
private fun createAlephPath(size: Float, padding: Float): Path {
    // With 15% padding, innerSize is 0.7 × size. For size 200: padding 30, innerSize 140, topY 51,
    // bottomY 149.
    val innerSize = size - (padding * 2)
    
    // Key points (normalized to innerSize, then offset by padding)
    val topY = padding + (innerSize * 0.15f)
    val bottomY = padding + (innerSize * 0.85f)
    
    // Horizontal position of the vertical stroke
    val stemX = padding + (innerSize * 0.45f)
    
    // Each moveTo starts a separate contour, so the three strokes are never joined. The jumps
    // between them add no length to the dash pattern.
    return Path().apply {
        // First diagonal: from top-right to bottom-left
        moveTo(padding + (innerSize * 0.65f), topY)
        lineTo(padding + (innerSize * 0.35f), bottomY)
        
        // Second diagonal: from bottom to top-left
        moveTo(padding + (innerSize * 0.55f), bottomY)
        lineTo(padding + (innerSize * 0.25f), topY)
        
        // Vertical stroke (vav)
        // This is the signature vertical line of the Hebrew letter
        moveTo(stemX, padding + (innerSize * 0.2f))  // Start slightly below top
        lineTo(stemX, padding + (innerSize * 0.8f))  // End slightly above bottom
    }
}

/**
 * Composable for static Aleph logo (no animation).
 */
@Composable
fun CompactSplashContent(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AlefColors.bgPrimary,
    alephColor: Color = AlefColors.brandPrimary
) {
    Canvas(modifier = modifier.fillMaxSize()) {
        drawRect(color = backgroundColor)
        
        // This is the square the letter is laid out in, measured from the canvas origin.
        val minDim = minOf(size.width, size.height)
        val padding = minDim * 0.15f
        val path = createAlephPath(minDim, padding)
        
        drawPath(
            path = path,
            color = alephColor,
            style = Stroke(
                width = 4.dp.toPx(),
                cap = StrokeCap.Round
            )
        )
    }
}
