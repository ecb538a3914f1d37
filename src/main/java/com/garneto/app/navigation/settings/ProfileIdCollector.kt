/*
 * Forwards each emitted profile as just its id, and passes null through when no profile is
 * present.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.database.entity.ProfileEntity
import kotlinx.coroutines.flow.FlowCollector

class ProfileIdCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<ProfileEntity?> {
    override suspend fun emit(value: ProfileEntity?) {
        collector.emit(value?.id)
    }
}
