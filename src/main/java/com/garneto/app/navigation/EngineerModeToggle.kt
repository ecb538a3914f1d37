package com.garneto.app.navigation

import androidx.compose.runtime.MutableState
import com.garneto.core.designsystem.Haptics

// Alterna el modo ingeniero con una vibracion ligera.
internal class EngineerModeToggle(
    private val haptics: Haptics,
    private val engineerMode: MutableState<Boolean>,
) : () -> Unit {
    /**
     * The haptic fires before the flip. Each call inverts the flag, so two calls restore it.
     */
    override fun invoke() {
        haptics.light()
        engineerMode.value = !engineerMode.value
    }

}
