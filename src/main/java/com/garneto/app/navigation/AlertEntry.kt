/*
 * Immutable record for one alert row, with severity, text, source, epoch-millisecond timestamp,
 * read flag and type category.
 */
package com.garneto.app.navigation

import com.garneto.core.designsystem.AlertSeverity

data class AlertEntry(
    val id: String,
    val severity: AlertSeverity,
    val title: String,
    val subtitle: String,
    val source: String,
    val timestampMs: Long,
    val isRead: Boolean,
    val type: AlertTypeFilter,
)
