/*
 * Shows a centred message with an icon for screens that have nothing to list. It keeps no state:
 * the caller passes the texts and the optional action, and the column stacks them with small gaps,
 * centred both ways within the space the modifier gives it.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

/**
 * Centered placeholder for an empty or failed list. The action button shows only when both
 * [actionLabel] and [onAction] are given.
 */
@Composable
fun EmptyState(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterVertically puts sm gaps between items and also centres the whole group
    // when the column is taller than its content.
    Column(
        modifier = modifier.padding(AlefSpacing.lg),
        verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, with a null contentDescription, so the title carries the meaning
        // for screen readers.
        Icon(icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = AlefColors.textMuted)
        Text(title, style = MaterialTheme.typography.titleMedium, color = AlefColors.textPrimary, textAlign = TextAlign.Center)
        subtitle?.let {
            Text(it, style = MaterialTheme.typography.bodySmall, color = AlefColors.textMuted, textAlign = TextAlign.Center)
        }
        // Checking both values also smart-casts them to non-null, which TextButton and Text need
        // below.
        if (actionLabel != null && onAction != null) {
            TextButton(onClick = onAction) {
                Text(actionLabel, color = AlefColors.brandPrimary)
            }
        }
    }
}
