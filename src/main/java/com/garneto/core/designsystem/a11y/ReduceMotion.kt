/*
 * Reads two system accessibility settings once per Context and exposes them as composable Boolean
 * flags, falling back to false if a read throws.
 */
package com.garneto.core.designsystem.a11y

import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** Returns true when the user has disabled animations system-wide. */
@Composable
fun rememberReduceMotion(): Boolean {
    val context = LocalContext.current
    // The result is cached per context, so a settings change made while this stays composed is not
    // seen until the context changes.
    return remember(context) {
        try {
            val scale = Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f
            )
            // Only an exact zero counts: a scale of 0.5 still returns false, and a missing setting
            // defaults to 1f.
            scale == 0f
        } catch (e: Exception) {
            false
        }
    }
}

/** Returns true when the user has enabled high-contrast text. */
@Composable
fun rememberHighContrastEnabled(): Boolean {
    val context = LocalContext.current
    return remember(context) {
        try {
            // A missing key defaults to 0, so only a stored value of 1 yields true.
            Settings.Secure.getInt(
                context.contentResolver,
                "high_text_contrast_enabled",
                0
            ) == 1
        } catch (e: Exception) {
            false
        }
    }
}
