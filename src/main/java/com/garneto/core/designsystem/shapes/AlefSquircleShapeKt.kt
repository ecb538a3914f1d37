@file:JvmName("AlefSquircleShapeKt")

package com.garneto.core.designsystem.shapes

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// ── Convenience constructors ──────────────────────────────────────────────────

/**
 * Create an AlefSquircleShape with a uniform corner radius.
 */
fun AlefSquircleShape(radius: Dp = 16.dp, smoothing: Int = AlefSmoothing.Medium): AlefSquircleShape =
    AlefSquircleShape(
        topStart = CornerSize(radius),
        topEnd = CornerSize(radius),
        bottomEnd = CornerSize(radius),
        bottomStart = CornerSize(radius),
        smoothing = smoothing,
    )

/**
 * Create an AlefSquircleShape with individual corner radii.
 * Use 0.dp for corners that should be sharp.
 */
fun AlefSquircleShape(
    topStart: Dp = 0.dp,
    topEnd: Dp = 0.dp,
    bottomStart: Dp = 0.dp,
    bottomEnd: Dp = 0.dp,
    smoothing: Int = AlefSmoothing.Medium,
): AlefSquircleShape = AlefSquircleShape(
    topStart = CornerSize(topStart),
    topEnd = CornerSize(topEnd),
    bottomEnd = CornerSize(bottomEnd),
    bottomStart = CornerSize(bottomStart),
    smoothing = smoothing,
)

// ── Named shape constants ─────────────────────────────────────────────────────

/** Default shape — 24dp radius, high smoothing. */
val AlefSquircleDefaults = AlefSquircleShape(radius = 24.dp, smoothing = AlefSmoothing.High)

/** Dialog shape — 28dp radius, high smoothing. */
val AlefSquircleDialog = AlefSquircleShape(radius = 28.dp, smoothing = AlefSmoothing.High)

/** Avatar shape — 24dp radius, medium smoothing. */
val AlefSquircleAvatar = AlefSquircleShape(radius = 24.dp, smoothing = AlefSmoothing.Medium)

/**
 * Asymmetric camera shape — large top corners, small bottom corners.
 */
val AlefSquircleCamera = AlefSquircleShape(
    topStart = 24.dp, topEnd = 24.dp,
    bottomStart = 4.dp, bottomEnd = 4.dp,
    smoothing = AlefSmoothing.Medium,
)
