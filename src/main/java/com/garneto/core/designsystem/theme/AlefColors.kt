package com.garneto.core.designsystem.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Dark palette tokens of the design system. The light scheme in Theme.kt uses its own literals.
 */
object AlefColors {
    // Backgrounds and surfaces, darkest first.
    val bgPrimary = Color(0xFF0C0A09)
    val surface = Color(0xFF1C1917)
    val surfaceElevated = Color(0xFF292524)
    val surfaceHighlight = Color(0xFF44403C)
    val border = Color(0xFF57534E)
    val divider = Color(0xFF292524)

    // Text, strongest first.
    val textPrimary = Color(0xFFFAFAF9)
    val textSecondary = Color(0xFFD6D3D1)
    val textTertiary = Color(0xFFA8A29E)
    val textMuted = Color(0xFF8A8480)
    val textOnPrimary = Color(0xFF1A2E05)

    // Brand: lime primary, amber secondary, teal tertiary, gold for premium.
    val brandPrimary = Color(0xFFA3E635)
    val brandPrimaryOn = Color(0xFF1A2E05)
    val brandSecondary = Color(0xFFF59E0B)
    val brandSecondaryOn = Color(0xFF1C1917)
    val brandTertiary = Color(0xFF2DD4BF)
    val brandGold = Color(0xFFEAB308)
    val terraDark = Color(0xFFC2410C)

    // Accents for highlighted actions.
    val accentPrimary = Color(0xFF84CC16)
    val accentOn = Color(0xFF1A2E05)
    val accentGold = Color(0xFFFACC15)

    // Semantic states and their subtle fills.
    val success = Color(0xFF22C55E)
    val info = Color(0xFF06B6D4)
    val warning = Color(0xFFF97316)
    val caution = Color(0xFFEAB308)
    val error = Color(0xFFEF4444)
    val successSubtle = Color(0xFF14532D)
    val infoSubtle = Color(0xFF164E63)
    val warningSubtle = Color(0xFF7C2D12)
    val cautionSubtle = Color(0xFF713F12)
    val errorSubtle = Color(0xFF7F1D1D)

    // Glows keep the RGB of their colour at alpha 0x30.
    val glowBrand = Color(0x30A3E635)
    val glowSuccess = Color(0x3022C55E)
    val glowInfo = Color(0x3006B6D4)
    val glowWarning = Color(0x30F97316)
    val glowCaution = Color(0x30EAB308)
    val glowError = Color(0x30EF4444)

    /** ARGB int for android.graphics paints, with [alpha] replacing the colour's own alpha. */
    fun toAndroidColor(color: Color, alpha: Float = color.alpha): Int = color.copy(alpha = alpha).toArgb()

    /** The four alert tiers, each with its colour, glow and spoken label. */
    enum class AlertTier(val color: Color, val glowColor: Color, val label: String) {
        SAFE(success, glowSuccess, "Seguro"),
        INFO(info, glowInfo, "Información"),
        CAUTION(caution, glowCaution, "Precaución"),
        EMERGENCY(error, glowError, "Emergencia"),
    }
}
