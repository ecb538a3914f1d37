package com.garneto.core.designsystem

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/**
 * Helper для tactile feedback без залежності від `Vibrator` service.
 *
 * @property light VirtualKey — для дрібних підтверджень
 * @property medium ContextClick — нейтральна дія
 * @property success Confirm, лише на API 30+
 * @property error Reject, лише на API 30+
 */
class Haptics internal constructor(private val view: View) {
    /**
     * Returns the performHapticFeedback result, so callers can tell whether feedback happened.
     */
    fun light(): Boolean = view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

    fun medium(): Boolean = view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)

    fun success() {
        // CONFIRM and REJECT exist only from API 30, so older devices get no feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
    }

    fun error() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(HapticFeedbackConstants.REJECT)
        }
    }
}

@Composable
fun rememberHaptics(): Haptics {
    val view = LocalView.current
    // Keyed on the view, so a new Haptics is built when the hosting view changes.
    return remember(view) { Haptics(view) }
}
