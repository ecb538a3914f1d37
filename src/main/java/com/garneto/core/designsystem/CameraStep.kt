package com.garneto.core.designsystem

/**
 * Internal, so these steps stay inside the design system module.
 */
internal enum class CameraStep {
    Explanation,
    Granted,
    PermanentlyDenied,
}
