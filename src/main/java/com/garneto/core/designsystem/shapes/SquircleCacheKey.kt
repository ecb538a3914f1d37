package com.garneto.core.designsystem.shapes

// ── Cache key ─────────────────────────────────────────────────────────────────

internal data class SquircleCacheKey(
    val w: Float, val h: Float,
    val ts: Float, val te: Float, val br: Float, val bl: Float,
    val smoothing: Int,
)
