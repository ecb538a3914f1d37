/*
 * Picks a dark or a light palette for the app's Material 3 color scheme and for its alert-tier
 * colors, then passes both to composed content. AlefTheme turns a ThemeMode, which comes from
 * LocalThemeMode by default, into a single dark flag. That one flag selects both the color scheme
 * and the alert-tier set, so the two always come from the same palette. The alert-tier set is
 * exposed through LocalAlertTierColors, and the color scheme and alefTypography through
 * MaterialTheme, with content composed inside both.
 */
package com.garneto.core.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Supplies AlefTheme's default mode, which is SYSTEM unless an ancestor provides another value.
 * Because it is static, providing a new value recomposes the whole provided subtree rather than
 * only the places that read it.
 */
val LocalThemeMode = staticCompositionLocalOf { ThemeMode.SYSTEM }

/**
 * Dark Material scheme built from AlefColors tokens; its scrim is black at 60% opacity, darker
 * than the light scheme's 40%.
 */
private val DarkColorScheme = darkColorScheme(
    primary = AlefColors.brandPrimary,
    onPrimary = AlefColors.brandPrimaryOn,
    primaryContainer = AlefColors.glowBrand,
    onPrimaryContainer = AlefColors.brandPrimary,
    inversePrimary = AlefColors.glowBrand,
    secondary = AlefColors.brandSecondary,
    onSecondary = AlefColors.brandSecondaryOn,
    secondaryContainer = AlefColors.warningSubtle,
    onSecondaryContainer = AlefColors.brandSecondary,
    tertiary = AlefColors.success,
    onTertiary = Color.White,
    tertiaryContainer = AlefColors.successSubtle,
    onTertiaryContainer = AlefColors.success,
    background = AlefColors.bgPrimary,
    onBackground = AlefColors.textPrimary,
    surface = AlefColors.surface,
    onSurface = AlefColors.textPrimary,
    surfaceVariant = AlefColors.surfaceElevated,
    onSurfaceVariant = AlefColors.textSecondary,
    surfaceTint = AlefColors.brandPrimary,
    inverseSurface = AlefColors.textPrimary,
    inverseOnSurface = AlefColors.bgPrimary,
    error = AlefColors.error,
    onError = Color.White,
    errorContainer = AlefColors.errorSubtle,
    onErrorContainer = AlefColors.error,
    outline = AlefColors.border,
    outlineVariant = AlefColors.divider,
    scrim = Color.Black.copy(alpha = 0.60f),
)

/**
 * The light scheme uses literal colors rather than AlefColors tokens, so changing those tokens
 * affects only the dark theme.
 */
private val LightColorScheme = lightColorScheme(
    primary = Color(0xFF3F6212),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFECFCCB),
    onPrimaryContainer = Color(0xFF1A2E05),
    inversePrimary = Color(0xFFBEF264),
    secondary = Color(0xFFB45309),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFFEF3C7),
    onSecondaryContainer = Color(0xFF78350F),
    tertiary = Color(0xFF15803D),
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFFDCFCE7),
    onTertiaryContainer = Color(0xFF14532D),
    background = Color(0xFFFAFAF9),
    onBackground = Color(0xFF18181B),
    surface = Color(0xFFFFFFFF),
    onSurface = Color(0xFF18181B),
    surfaceVariant = Color(0xFFF4F4F5),
    onSurfaceVariant = Color(0xFF52525B),
    surfaceTint = Color(0xFF3F6212),
    inverseSurface = Color(0xFF27272A),
    inverseOnSurface = Color(0xFFFAFAF9),
    error = Color(0xFFDC2626),
    onError = Color.White,
    errorContainer = Color(0xFFFEE2E2),
    onErrorContainer = Color(0xFF7F1D1D),
    outline = Color(0xFFD4D4D8),
    outlineVariant = Color(0xFFE4E4E7),
    scrim = Color.Black.copy(alpha = 0.40f),
)

/**
 * Dark alert tiers reuse AlefColors tokens, and each tier has a main, a subtle and a glow color.
 */
private val DarkAlertTierColors = AlertTierColors(
    safe = AlefColors.success,
    info = AlefColors.info,
    caution = AlefColors.caution,
    emergency = AlefColors.error,
    safeSubtle = AlefColors.successSubtle,
    infoSubtle = AlefColors.infoSubtle,
    cautionSubtle = AlefColors.cautionSubtle,
    emergencySubtle = AlefColors.errorSubtle,
    safeGlow = AlefColors.glowSuccess,
    infoGlow = AlefColors.glowInfo,
    cautionGlow = AlefColors.glowCaution,
    emergencyGlow = AlefColors.glowError,
)

/**
 * Light counterpart that fills the same twelve slots as the dark set.
 */
private val LightAlertTierColors = AlertTierColors(
    safe = Color(0xFF15803D),
    info = Color(0xFF0E7490),
    caution = Color(0xFFA16207),
    emergency = Color(0xFFB91C1C),
    safeSubtle = Color(0xFFDCFCE7),
    infoSubtle = Color(0xFFCFFAFE),
    cautionSubtle = Color(0xFFFEF3C7),
    emergencySubtle = Color(0xFFFEE2E2),
    safeGlow = Color(0x3015803D),
    infoGlow = Color(0x300E7490),
    cautionGlow = Color(0x30A16207),
    emergencyGlow = Color(0x30B91C1C),
)

/**
 * Read outside any AlefTheme, this returns the dark alert colors whatever the mode is.
 */
val LocalAlertTierColors = compositionLocalOf { DarkAlertTierColors }

@Composable
fun AlefTheme(
    mode: ThemeMode = LocalThemeMode.current,
    isSystemInDark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Example: SYSTEM with isSystemInDark false gives isDark false, while LIGHT and DARK ignore
    // the system flag.
    val isDark = when (mode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.SYSTEM -> isSystemInDark
    }
    // Both choices depend on the same flag, which keeps the scheme and the alert colors in one
    // palette.
    val colorScheme = if (isDark) DarkColorScheme else LightColorScheme
    val alertColors = if (isDark) DarkAlertTierColors else LightAlertTierColors
    // The provider wraps MaterialTheme, so content sees the alert colors and the Material theme
    // together.
    CompositionLocalProvider(
        LocalAlertTierColors provides alertColors,
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = alefTypography,
            content = content,
        )
    }
}
