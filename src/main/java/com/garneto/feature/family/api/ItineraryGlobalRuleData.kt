/*
 * Plain value holder for one global rule; the start and end times are nullable hour and minute
 * pairs.
 */
package com.garneto.feature.family.api

data class ItineraryGlobalRuleData(
    val ruleId: String,
    val name: String,
    val appliesTo: List<String>,
    val dayMask: Int,
    val startHour: Int?,
    val startMinute: Int?,
    val endHour: Int?,
    val endMinute: Int?,
    val action: GlobalRuleAction,
    val enabled: Boolean,
)
