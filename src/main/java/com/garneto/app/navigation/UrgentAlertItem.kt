/*
 * Shows the active alert as an urgent alert card in a lazy-list item, taking title and timestamp
 * from the alert and forwarding clicks to the supplied callback.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.AlertCard
import com.garneto.core.designsystem.AlertCardData
import com.garneto.core.designsystem.AlertSeverity

internal class UrgentAlertItem(
    private val activeAlert: ActiveAlert,
    private val onAlertClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Severity and location are fixed literals, and the timestamp slot is fed the alert's
        // distance.
        AlertCard(data = AlertCardData(severity = AlertSeverity.URGENT, title = activeAlert.message, location = "Entrada principal", timestamp = activeAlert.distance, onClick = onAlertClick), modifier = Modifier.padding(horizontal = AlefSpacing.md))
    }
}
