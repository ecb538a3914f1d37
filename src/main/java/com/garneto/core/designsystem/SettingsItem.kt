/*
 * Draws one row of a settings list from a spec, picking one of four private row composables by the
 * spec's concrete type. SettingsItem is the public entry point and passes the caller's modifier
 * unchanged to the chosen row. Every row shares one frame: full width, a fixed height of
 * AlefSpacing.xs plus AlefSpacing.xxl, the whole row as the click target, and AlefSpacing.md for
 * both side padding and gaps between children. The rows differ only in their trailing content and
 * in what a click does.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

/**
 * Navigation row: a tap anywhere calls item.onClick, and a trailing chevron is always drawn after
 * the text.
 */
@Composable
private fun NavItemRow(item: NavItemSpec, modifier: Modifier) {
    // Modifier order matters here: clickable comes before padding, so the ripple and tap area
    // cover the padded edges and not just the inner content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(AlefSpacing.xs + AlefSpacing.xxl)
            .clickable(onClick = item.onClick)
            .padding(horizontal = AlefSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md)
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services, which
        // read the title text instead.
        Icon(
            imageVector = item.icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AlefColors.textSecondary
        )
        // weight(1f) gives the text column all width left after the fixed-size icons, which pushes
        // the chevron to the far edge.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = item.title,
                style = MaterialTheme.typography.bodyMedium,
                color = AlefColors.textPrimary
            )
            // With a null subtitle no second Text is emitted, so the column holds only the title,
            // which the Row then centres vertically.
            item.subtitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted
                )
            }
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AlefColors.textMuted
        )
    }
}

/**
 * The row keeps no state of its own, so the caller must feed the new value back into isChecked. A
 * row tap sends the negation of isChecked, so with isChecked false a tap calls
 * onCheckedChange(true), the same as tapping the switch.
 */
@Composable
private fun ToggleItemRow(item: ToggleItemSpec, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(AlefSpacing.xs + AlefSpacing.xxl)
            .clickable { item.onCheckedChange(!item.isChecked) }
            .padding(horizontal = AlefSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md)
    ) {
        Icon(
            imageVector = item.icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AlefColors.textSecondary
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = item.title,
                style = MaterialTheme.typography.bodyMedium,
                color = AlefColors.textPrimary
            )
            item.subtitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted
                )
            }
        }
        // The switch gets the same callback as the row, so both paths report through one handler.
        // When on, the track uses the brand colour at half alpha under a solid brand-coloured
        // thumb.
        Switch(
            checked = item.isChecked,
            onCheckedChange = item.onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AlefColors.brandPrimary,
                checkedTrackColor = AlefColors.brandPrimary.copy(alpha = 0.5f),
                uncheckedThumbColor = AlefColors.textMuted,
                uncheckedTrackColor = AlefColors.surfaceHighlight
            )
        )
    }
}

/**
 * Value row: it shows the title and the current setting's value side by side, with no subtitle,
 * and ends in a chevron like the navigation row.
 */
@Composable
private fun ValueItemRow(item: ValueItemSpec, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(AlefSpacing.xs + AlefSpacing.xxl)
            .clickable(onClick = item.onClick)
            .padding(horizontal = AlefSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md)
    ) {
        Icon(
            imageVector = item.icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AlefColors.textSecondary
        )
        // Only the title is weighted, so the value Text is measured first at its own width, and a
        // long title is squeezed rather than the value.
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color = AlefColors.textPrimary
        )
        Text(
            text = item.value,
            style = MaterialTheme.typography.bodyMedium,
            color = AlefColors.textSecondary
        )
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AlefColors.textMuted
        )
    }
}

/**
 * Action row: it has an optional icon and no trailing element, and isDestructive switches both the
 * icon tint and the title colour to AlefColors.error.
 */
@Composable
private fun ActionItemRow(item: ActionItemSpec, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(AlefSpacing.xs + AlefSpacing.xxl)
            .clickable(onClick = item.onClick)
            .padding(horizontal = AlefSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md)
    ) {
        // With a null icon no child is emitted, and spacedBy adds gaps only between children that
        // exist, so the title starts right at the padded edge.
        item.icon?.let {
            Icon(
                imageVector = it,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (item.isDestructive) AlefColors.error else AlefColors.textSecondary
            )
        }
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color = if (item.isDestructive) AlefColors.error else AlefColors.textPrimary
        )
    }
}

@Composable
fun SettingsItem(spec: SettingsItemSpec, modifier: Modifier = Modifier) {
    when (spec) {
        is NavItemSpec -> NavItemRow(spec, modifier)
        is ToggleItemSpec -> ToggleItemRow(spec, modifier)
        is ValueItemSpec -> ValueItemRow(spec, modifier)
        is ActionItemSpec -> ActionItemRow(spec, modifier)
    }
}
