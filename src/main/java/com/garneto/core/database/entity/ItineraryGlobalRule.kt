package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Global itinerary rule for a profile
 */
@Entity
data class ItineraryGlobalRule(
    @PrimaryKey val ruleId: String,
    val profileId: String,

    val name: String,

    // Applies to which members
    val appliesTo: String,

    // When does this rule apply
    val dayMask: Int,                // Which days
    val startHour: Int?,
    val startMinute: Int?,
    val endHour: Int?,
    val endMinute: Int?,

    val action: String,

    val enabled: Boolean = true,
    val createdAt: Long,
    val updatedAt: Long? = null
)
