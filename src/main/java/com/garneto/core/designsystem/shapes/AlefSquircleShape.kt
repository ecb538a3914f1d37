/*
 * Turns four corner sizes into an outline whose corners are cubic curves instead of circular arcs.
 * createOutline clamps each radius to half the shorter side and returns a plain rectangle when all
 * four are zero. It returns a circular RoundRect when smoothing equals AlefSmoothing.None, and
 * otherwise a generic path. Built paths are kept in a per-instance map keyed by size, the four
 * radii and smoothing, so repeated layouts at the same size reuse one Path.
 */
package com.garneto.core.designsystem.shapes

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

import kotlin.ranges.coerceIn

/**
 * A CornerBasedShape whose corners are drawn as squircle-like cubic Bézier curves.
 * Built paths are cached per size, radii and smoothing.
 */
class AlefSquircleShape(
    topStart: CornerSize,
    topEnd: CornerSize,
    bottomEnd: CornerSize,
    bottomStart: CornerSize,
    private val smoothing: Int = 48, // AlefSmoothing.Medium
) : CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {

    /**
     * The map grows until it holds 100 entries and is then emptied all at once.
     */
    private val cache = mutableMapOf<SquircleCacheKey, Path>()

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection,
    ): Outline {
        // Capping at half the shorter side keeps opposite corners from overlapping; for a 100×40
        // size every radius is capped at 20.
        val maxRadius = minOf(size.width, size.height) / 2f
        val ts = topStart.coerceIn(0f, maxRadius)
        val te = topEnd.coerceIn(0f, maxRadius)
        val be = bottomEnd.coerceIn(0f, maxRadius)
        val bs = bottomStart.coerceIn(0f, maxRadius)

        // Fast path: no rounding needed
        if (ts + te + be + bs == 0f) {
            return Outline.Rectangle(Rect(0f, 0f, size.width, size.height))
        }

        // RTL: flip horizontal radii
        val (tsAdj, teAdj, beAdj, bsAdj) = when (layoutDirection) {
            // Under Rtl the two top radii trade places; after destructuring, r_bs is drawn at the
            // bottom-right corner and r_be at the bottom-left, in both branches.
            LayoutDirection.Rtl -> arrayOf(te, ts, be, bs)
            else -> arrayOf(ts, te, bs, be)
        }
        val r_ts = tsAdj; val r_te = teAdj; val r_be = beAdj; val r_bs = bsAdj

        // No smoothing — plain rounded corners
        if (smoothing == AlefSmoothing.None) {
            return Outline.Rounded(
                RoundRect(
                    rect = Rect(0f, 0f, size.width, size.height),
                    topLeft = CornerRadius(r_ts),
                    topRight = CornerRadius(r_te),
                    bottomRight = CornerRadius(r_bs),
                    bottomLeft = CornerRadius(r_be),
                )
            )
        }

        // The key is built only after both early returns, so rectangle and plain rounded outlines
        // are never cached.
        val key = SquircleCacheKey(size.width, size.height, r_ts, r_te, r_bs, r_be, smoothing)
        val cached = cache[key]
        if (cached != null) return Outline.Generic(cached)

        // Build squircle path using Bézier approximation of superellipse.
        // Smoothing level maps 0...100 to tangency factor
        val t = 1f - (smoothing.coerceIn(0, 100) / 100f)
        val width = size.width
        val height = size.height

        // The tangency factor is t = 1 − smoothing/100, so Medium (48) gives t = 0.52. For a 20
        // radius, the first control point then sits 10.4 from the corner's x. Full gives t = 0,
        // which puts both control points on the corner point itself.
        val path = Path().apply {
            // Top-left corner start
            moveTo(r_ts, 0f)
            // Top edge → top-right
            lineTo(width - r_te, 0f)
            // Top-right Bézier (squircle easing)
            cubicTo(
                width - r_te * t, 0f,
                width, r_te * t,
                width, r_te
            )
            // Right edge → bottom-right
            lineTo(width, height - r_bs)
            cubicTo(
                width, height - r_bs * t,
                width - r_bs * t, height,
                width - r_bs, height
            )
            // Bottom edge → bottom-left
            lineTo(r_be, height)
            cubicTo(
                r_be * t, height,
                0f, height - r_be * t,
                0f, height - r_be
            )
            // Left edge → top-left
            lineTo(0f, r_ts)
            cubicTo(
                0f, r_ts * t,
                r_ts * t, 0f,
                r_ts, 0f
            )
            // close joins the last curve back to the starting point (r_ts, 0).
            close()
        }
        // Clearing before the insert keeps the map at 100 entries or fewer.
        if (cache.size >= 100) cache.clear()
        cache[key] = path
        return Outline.Generic(path)
    }

    /**
     * The smoothing level carries over, so only the corner sizes change.
     */
    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize,
    ): AlefSquircleShape = AlefSquircleShape(topStart, topEnd, bottomEnd, bottomStart, smoothing)
}
