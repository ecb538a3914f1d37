/*
 * Holds display data for one plan: its tier, text fields, an optional badge, feature lines, and
 * whether it is current or locked.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.designsystem.ProfileTier

internal data class TierPlan(
    val tier: ProfileTier,
    val label: String,
    val desc: String,
    val price: String,
    val badge: String?,
    val features: List<String>,
    val isCurrent: Boolean,
    val isLocked: Boolean,
)
