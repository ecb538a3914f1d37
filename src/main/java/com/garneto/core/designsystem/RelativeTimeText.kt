/*
 * Shows how long ago a timestamp was and refreshes the label every 30 seconds while it stays on
 * screen. A looping effect advances a remembered clock value, and the formatted string is
 * recomputed only when that clock or the timestamp changes.
 */
package com.garneto.core.designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import com.garneto.core.common.formatRelativeTime
import com.garneto.core.designsystem.theme.AlefColors

import kotlinx.coroutines.delay

@Composable
fun RelativeTimeText(
    timestampMs: Long,
    now: Long = System.currentTimeMillis(),
    style: TextStyle = MaterialTheme.typography.bodySmall,
    color: Color = AlefColors.textMuted,
    modifier: Modifier = Modifier,
) {
    // Seeded once from now; because remember has no key, later values passed as now do not reset
    // it.
    var currentTime by remember { mutableLongStateOf(now) }

    LaunchedEffect(Unit) {
        while (true) {
            delay(30_000)
            currentTime = System.currentTimeMillis()
        }
    }

    val text = remember(timestampMs, currentTime) {
        formatRelativeTime(timestampMs, currentTime)
    }

    Text(
        text = text,
        style = style,
        color = color,
        modifier = modifier,
    )
}
