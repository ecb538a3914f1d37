package com.garneto.core.designsystem

/**
 * Private, so these steps are visible only inside this file.
 */
private enum class CameraStep {
    Explanation,
    Granted,
    PermanentlyDenied,
}
