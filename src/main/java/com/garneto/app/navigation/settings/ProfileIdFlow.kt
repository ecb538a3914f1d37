/*
 * Exposes a profile flow as a flow of profile ids by collecting the source through
 * ProfileIdCollector, one id per emitted profile.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.database.entity.ProfileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileIdFlow(
    private val source: Flow<ProfileEntity?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(ProfileIdCollector(collector))
    }
}
