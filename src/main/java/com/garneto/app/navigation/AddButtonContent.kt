/*
 * Draws the content of an add action as a 16 dp plus icon, a narrow xxs gap and the text "Añadir".
 * The caller's RowScope lays them out left to right. The icon and the text share the muted text
 * color, so they read as one unit.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import kotlin.jvm.functions.Function3

internal object AddButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A null contentDescription leaves the icon out of accessibility output, and the text
        // beside it names the action.
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(16.dp),

            tint = AlefColors.textMuted,
        )
        Spacer(modifier = Modifier.width(AlefSpacing.xxs))

        Text(
            text = "Añadir",
            color = AlefColors.textMuted,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
