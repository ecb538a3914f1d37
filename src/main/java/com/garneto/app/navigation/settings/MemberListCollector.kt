/*
 * Adapts a collector of UI members so it can receive stored member lists. Each emitted list is
 * converted element by element with the view model's toUi mapping before it is forwarded.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.database.entity.FamilyMember
import com.garneto.feature.family.api.UiFamilyMember
import kotlinx.coroutines.flow.FlowCollector

class MemberListCollector(
    private val collector: FlowCollector<List<UiFamilyMember>>,
    private val model: FamilyManagerViewModel
) : FlowCollector<List<FamilyMember>> {
    override suspend fun emit(value: List<FamilyMember>) {
        val ui = value.map { with(model) { it.toUi() } }
        collector.emit(ui)
    }
}
