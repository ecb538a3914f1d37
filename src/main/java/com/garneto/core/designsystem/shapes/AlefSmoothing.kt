package com.garneto.core.designsystem.shapes

/**
 * Smoothing levels for AlefSquircleShape, on a 0...100 scale.
 */
object AlefSmoothing {
    const val None: Int     = 0    // standard circular corners
    const val Small: Int    = 20   // subtle softening
    /**
     * Medium (48) is the default level of AlefSquircleShape and of both builder functions.
     */
    const val Medium: Int   = 48
    const val High: Int     = 67
    const val Full: Int     = 100  // maximum squircle
}
