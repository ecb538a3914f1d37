/*
 * Builds a lazy-list header for engineer mode. It is a full-width row with the title "Modo
 * ingeniero" in the brand color and the muted note "telemetría activa", framed by vertical
 * spacers. The md spacer above is taller than the xs spacer below, so the header sits closer to
 * whatever follows it than to what precedes it.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import kotlin.jvm.functions.Function3

internal object EngineerModeHeaderItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(AlefSpacing.md))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AlefSpacing.md),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Modo ingeniero",
                color = AlefColors.brandPrimary,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = "telemetría activa",
                color = AlefColors.textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        Spacer(modifier = Modifier.height(AlefSpacing.xs))
    }
}
