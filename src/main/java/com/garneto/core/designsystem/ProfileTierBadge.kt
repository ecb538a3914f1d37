/*
 * Draws a small rounded label for a profile tier. The tier chooses the label text, a fill colour
 * and a text colour, and a clipped, bordered, padded box then shows the text in the theme's small
 * label style.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

@Composable
fun ProfileTierBadge(
    tier: ProfileTier,
    modifier: Modifier = Modifier
) {
    // Each tier maps to its label, a fill that is its accent colour at 20% alpha, and the
    // full-strength accent for the text.
    val (text, bgColor, textColor) = when (tier) {
        ProfileTier.FREE        -> Triple("FREE", AlefColors.textMuted.copy(alpha = 0.2f), AlefColors.textMuted)
        ProfileTier.HOGAR       -> Triple("HOGAR", AlefColors.brandPrimary.copy(alpha = 0.2f), AlefColors.brandPrimary)
        ProfileTier.NEGOCIO     -> Triple("NEGOCIO", AlefColors.brandGold.copy(alpha = 0.2f), AlefColors.brandGold)
        ProfileTier.ENTERPRISE  -> Triple("ENTERPRISE", AlefColors.success.copy(alpha = 0.2f), AlefColors.success)
    }

    // Clipping comes before background so the fill follows the rounded corners. The border reuses
    // the same Radius.sm shape with the accent at 30% alpha. Padding is applied last, so it sits
    // inside the border.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(Radius.sm))
            .background(bgColor)
            .border(1.dp, textColor.copy(alpha = 0.3f), RoundedCornerShape(Radius.sm))
            .padding(horizontal = AlefSpacing.sm, vertical = AlefSpacing.xxs)
    ) {
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
