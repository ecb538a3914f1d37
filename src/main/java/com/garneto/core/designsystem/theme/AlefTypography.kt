/*
 * Provides two sets of text styles: fixed AlefTextStyles for direct use, and alefTypography, which
 * is the Material 3 scale with its headline and title slots set to SemiBold and every other slot
 * left at its default.
 */
package com.garneto.core.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Named text styles for places that do not go through MaterialTheme.typography. */
object AlefTextStyles {
    /**
     * Each style pairs a font size with a line height: 20sp on 28sp here, then 14 on 20 and 12 on
     * 16 below.
     */
    val HeadingMedium = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.SemiBold, fontSize = 20.sp, lineHeight = 28.sp)
    val BodyMedium = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp)
    val Caption = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 16.sp)
}

/** Material 3 defaults with semibold titles and headlines. */
val alefTypography = Typography().run {
    // run makes the default Typography the receiver, so each slot copy keeps its size and spacing
    // and changes only the weight.
    copy(
        headlineLarge = headlineLarge.copy(fontWeight = FontWeight.SemiBold),
        headlineMedium = headlineMedium.copy(fontWeight = FontWeight.SemiBold),
        headlineSmall = headlineSmall.copy(fontWeight = FontWeight.SemiBold),
        titleLarge = titleLarge.copy(fontWeight = FontWeight.SemiBold),
        titleMedium = titleMedium.copy(fontWeight = FontWeight.SemiBold),
    )
}
