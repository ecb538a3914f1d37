/*
 * Maps each emitted profile to a ProfileTier and forwards it. Every emission yields exactly one
 * tier, and a missing profile still produces FREE.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.designsystem.ProfileTier
import kotlinx.coroutines.flow.FlowCollector

class ProfileTierCollector(
    private val collector: FlowCollector<ProfileTier>,
    private val model: FamilyManagerViewModel
) : FlowCollector<ProfileEntity?> {
    override suspend fun emit(value: ProfileEntity?) {
        // Unknown tier names fall back to FREE
        val tier = if (value != null)
            // Uppercasing lets "free" match FREE, and runCatching absorbs the exception valueOf
            // throws for a name with no matching constant.
            runCatching { ProfileTier.valueOf(value.tier.uppercase()) }.getOrDefault(ProfileTier.FREE)
        else
            ProfileTier.FREE
        collector.emit(tier)
    }
}
