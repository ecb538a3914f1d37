/*
 * Turns a profile flow into a tier flow. Each collect subscribes to the source once and converts
 * every profile through ProfileTierCollector, so a null profile emits FREE.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.designsystem.ProfileTier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileTierFlow(
    private val source: Flow<ProfileEntity?>,
    private val model: FamilyManagerViewModel
) : Flow<ProfileTier> {
    override suspend fun collect(collector: FlowCollector<ProfileTier>) {
        source.collect(ProfileTierCollector(collector, model))
    }
}
