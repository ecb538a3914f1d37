package com.garneto.core.designsystem.theme

import android.content.Context
import javax.inject.Inject

/** Theme settings store; only its generated factory refers to it, so it holds just the context. */
class ThemePreferences @Inject constructor(private val context: Context)
