/*
 * Wraps a flow of stored member lists so that collecting it yields UI member lists. Each collect
 * subscribes to the source once and routes every emission through MemberListCollector.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.database.entity.FamilyMember
import com.garneto.feature.family.api.UiFamilyMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemberListFlow(
    private val source: Flow<List<FamilyMember>>,
    private val model: FamilyManagerViewModel
) : Flow<List<UiFamilyMember>> {
    override suspend fun collect(collector: FlowCollector<List<UiFamilyMember>>) {
        source.collect(MemberListCollector(collector, model))
    }
}
