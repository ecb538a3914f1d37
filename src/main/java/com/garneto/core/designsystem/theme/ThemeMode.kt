/*
 * Lists the theme choices that AlefTheme maps to a dark or light palette.
 */
package com.garneto.core.designsystem.theme

enum class ThemeMode { SYSTEM, LIGHT, DARK }
