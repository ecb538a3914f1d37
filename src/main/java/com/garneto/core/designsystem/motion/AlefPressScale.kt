package com.garneto.core.designsystem.motion

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Indicador de press com escala. Retorna o `MutableInteractionSource` para montar o
 * clickable e a `scale` a ser aplicada.
 *
 * Uso:
 *   val (src, pressScale) = rememberAlefPressScale()
 *   Modifier
 *     .graphicsLayer { scaleX = pressScale; scaleY = pressScale }
 *     .clickable(interactionSource = src, indication = null) { ... }
 */
@Composable
fun rememberAlefPressScale(
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    pressedScale: Float = 0.96f,
    enabled: Boolean = true,
): Pair<MutableInteractionSource, Float> {
    // Press and release recompose the caller, so the returned scale follows the press.
    val isPressed by source.collectIsPressedAsState()
    // When disabled the scale stays 1 even while pressed, and the source is still returned for the
    // clickable.
    val scale = if (enabled && isPressed) pressedScale else 1f
    return source to scale
}

/**
 * Aplica a escala via `graphicsLayer` quando `enabled`; caso contrário mantém escala 1.
 */
fun Modifier.alefPressScale(
    pressedScale: Float = 0.96f,
    enabled: Boolean = true,
): Modifier = this.graphicsLayer {
    // Reads no press state, so when enabled the layer stays at pressedScale, for example 0.96.
    scaleX = if (enabled) pressedScale else 1f
    scaleY = if (enabled) pressedScale else 1f
}
