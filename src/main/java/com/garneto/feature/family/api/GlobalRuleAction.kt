/*
 * Lists three alert levels, from silent through emergency-only to full alerts.
 */
package com.garneto.feature.family.api

enum class GlobalRuleAction {
    SILENT,
    ALERT_ONLY_EMERGENCY,
    FULL_ALERTS
}
