/*
 * Draws a 60dp top bar: a greeting and the current date on the left, then a colored
 * connection-status label with a dot, then any caller-supplied actions. An empty greeting is
 * replaced with a time-of-day greeting from string resources. The date and hour both come from one
 * timestamp taken when the header first composes.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

@Composable
fun ScreenHeader(
    greeting: String,
    connectionStatus: ConnectionStatus = ConnectionStatus.ONLINE,
    actions: @Composable RowScope.() -> Unit = ScreenHeaderDefaults.noActions,
    modifier: Modifier = Modifier
) {
    // Remembered, so the date and the chosen greeting stay fixed while this header stays in the
    // composition; they do not refresh on recomposition.
    val now = remember { java.util.Date() }
    val dateFmt = remember { java.text.SimpleDateFormat("EEE, d MMM yyyy", java.util.Locale("es", "MX")) }
    val dateStr = dateFmt.format(now)
    val resolvedGreeting = greeting.ifEmpty {
        // Local hour from the remembered timestamp: 0–11 gives the morning string, 12–17 the
        // afternoon string, and 18–23 the evening string.
        val hour = now.hours
        when { hour < 12 -> stringResource(R.string.greeting_morning); hour < 18 -> stringResource(R.string.greeting_afternoon); else -> stringResource(R.string.greeting_evening) }
    }
    val (statusColor, statusText) = when (connectionStatus) {
        ConnectionStatus.ONLINE     -> AlefColors.success    to stringResource(R.string.status_online)
        ConnectionStatus.CONNECTING -> AlefColors.warning    to stringResource(R.string.status_connecting)
        ConnectionStatus.OFFLINE    -> AlefColors.error      to stringResource(R.string.status_offline)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AlefSpacing.md)
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Weight 1f gives this column all leftover width, which pushes the status row and the
        // actions to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(resolvedGreeting, style = MaterialTheme.typography.titleMedium, color = AlefColors.textPrimary)
            // Only the first character is uppercased; the rest of the formatted date is left as it
            // is.
            val capitalizedDate = dateStr.replaceFirstChar { it.uppercase() }
            Text(capitalizedDate, style = MaterialTheme.typography.bodySmall, color = AlefColors.textMuted)
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.semantics { contentDescription = "Estado de conexión: $statusText" }
        ) {
            Text(statusText, style = MaterialTheme.typography.labelSmall, color = statusColor)
            Spacer(Modifier.width(6.dp))
            Canvas(Modifier.size(8.dp)) { drawCircle(statusColor) }
        }
        actions()
    }
}
