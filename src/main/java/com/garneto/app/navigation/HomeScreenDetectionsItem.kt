/*
 * Renders the header row of the blocked-detections section as a lazy-list item: a title on the
 * left and today's blocked count on the right, followed by a small spacer. The count is recomputed
 * from the current value of the detections State on every composition. Because that value is read
 * during composition, Compose recomposes the row when the list changes.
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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.ipc.Detection

internal class HomeScreenDetectionsItem(
    private val detections: State<List<Detection>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AlefSpacing.md),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Vetados",
                style = MaterialTheme.typography.titleMedium,
                color = AlefColors.textPrimary,
            )
            // Only confident face detections from the last 24 hours count as blocked
            val now = System.currentTimeMillis()
            // Example: a FACE scoring 0.9 from two hours ago, a FACE scoring 0.5 and another class
            // scoring 0.95 give a count of 1. The 0.7 threshold is inclusive.
            val blockedToday = detections.value.count {
                it.className == "FACE" && it.score >= 0.7f && it.isWithinLastDay(now)
            }
            // A count of zero switches both the text and the color to the muted "none" state,
            // while any positive count uses the warning color.
            Text(
                text = if (blockedToday > 0) "$blockedToday hoy" else "Ninguno hoy",
                style = MaterialTheme.typography.labelSmall,
                color = if (blockedToday > 0) AlefColors.warning else AlefColors.textMuted,
            )
        }
        Spacer(Modifier.height(AlefSpacing.sm))
    }
}
