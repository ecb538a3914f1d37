package com.garneto.core.designsystem.haptics

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Háptica do Garneto. Usa `View.performHapticFeedback`. Nas versões mais novas do sistema usa
 * as constantes específicas; nas antigas cai para LONG_PRESS ou VIRTUAL_KEY.
 */
class AlefHaptics internal constructor(private val view: View) {

    /** Toque de seleção simples. */
    fun tick() {
        // Every method discards the Boolean from performHapticFeedback, so callers cannot tell
        // whether feedback played.
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= 31) HapticFeedbackConstants.CLOCK_TICK
            else HapticFeedbackConstants.VIRTUAL_KEY,
        )
    }

    /** Ação principal confirmada. */
    fun confirm() {
        // Positive actions fall back to the stronger LONG_PRESS on older versions; negative ones
        // fall back to VIRTUAL_KEY.
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.CONFIRM
            else HapticFeedbackConstants.LONG_PRESS
        )
    }

    /** Ação rejeitada. */
    fun reject() {
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.REJECT
            else HapticFeedbackConstants.VIRTUAL_KEY
        )
    }

    /** Toque de toggle ligado. */
    fun toggleOn() {
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.CONFIRM
            else HapticFeedbackConstants.LONG_PRESS
        )
    }

    /** Toque de toggle desligado. */
    fun toggleOff() {
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.REJECT
            else HapticFeedbackConstants.VIRTUAL_KEY
        )
    }

    /** Clique leve de teclado. */
    fun keyboardTap() {
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.KEYBOARD_TAP
            else HapticFeedbackConstants.VIRTUAL_KEY
        )
    }

    /** Início/fim de gesto. */
    fun gestureStart() {
        // Same pairing as confirm and reject: start falls back to LONG_PRESS, end to VIRTUAL_KEY.
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.GESTURE_START
            else HapticFeedbackConstants.LONG_PRESS
        )
    }
    /**
     * Counterpart of gestureStart and covered by the same doc comment.
     */
    fun gestureEnd() {
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.GESTURE_END
            else HapticFeedbackConstants.VIRTUAL_KEY
        )
    }

    /** Long press. */
    fun longPress() {
        // No SDK check, so the same constant is sent on every version.
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }

    /** Click genérico. */
    fun click() {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /** Context click. */
    fun contextClick() {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
    }
}
