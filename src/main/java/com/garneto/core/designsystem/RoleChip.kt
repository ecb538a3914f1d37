/*
 * Renders a small pill-shaped label for a family role, with an icon followed by the role's display
 * name on a tinted rounded background. Three private lookups turn a FamilyRole into a background
 * color, a content color and an icon. RoleChip calls each lookup once per composition and passes
 * the results into a Row. The fill uses the same palette color as the icon and text, only faded,
 * so each chip's background and foreground share one hue.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.family.api.FamilyRole

@Composable
fun RoleChip(
    role: FamilyRole,
    modifier: Modifier = Modifier,
) {
    val backgroundColor = getRoleBackgroundColor(role)
    val contentColor = getRoleColor(role)
    val icon = getRoleIcon(role)

    // Clipping comes before background so the fill follows the 16dp rounded corners. Padding comes
    // after it so the inset stays inside the tinted area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With contentDescription null, accessibility services announce only the text label beside
        // the icon.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = contentColor,
        )
        Text(
            text = role.displayName,
            modifier = Modifier.padding(start = 4.dp),
            color = contentColor,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * The when has no else branch, so adding a FamilyRole constant stops compilation here and in the
 * two lookups below until it is mapped.
 */
private fun getRoleBackgroundColor(role: FamilyRole): Color {
    val baseColor = when (role) {
        FamilyRole.OWNER -> AlefColors.brandPrimary
        FamilyRole.FAMILY -> AlefColors.success
        FamilyRole.GUEST -> AlefColors.info
        FamilyRole.VETADO -> AlefColors.error
        FamilyRole.EMERGENCY -> AlefColors.warning
    }
    // The alpha is replaced with 0.15, not multiplied by it, so every role gets the same light
    // wash behind full-strength content.
    return baseColor.copy(alpha = 0.15f)
}

private fun getRoleColor(role: FamilyRole): Color {
    return when (role) {
        FamilyRole.OWNER -> AlefColors.brandPrimary
        FamilyRole.FAMILY -> AlefColors.success
        FamilyRole.GUEST -> AlefColors.info
        FamilyRole.VETADO -> AlefColors.error
        FamilyRole.EMERGENCY -> AlefColors.warning
    }
}

/**
 * FAMILY and GUEST share the person icon, and VETADO and EMERGENCY share the warning icon, so each
 * pair is told apart only by color and text.
 */
private fun getRoleIcon(role: FamilyRole): ImageVector {
    return when (role) {
        FamilyRole.OWNER -> Icons.Default.Shield
        FamilyRole.FAMILY -> Icons.Default.Person
        FamilyRole.GUEST -> Icons.Default.Person
        FamilyRole.VETADO -> Icons.Default.Warning
        FamilyRole.EMERGENCY -> Icons.Default.Warning
    }
}
