/*
 * Streams the UI member list for an optional profile id by forwarding one of two flows into the
 * caller's collector until that flow ends.
 */
package com.garneto.app.navigation.settings

import com.garneto.feature.family.api.UiFamilyMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun collectMembersForProfile(collector: FlowCollector<List<UiFamilyMember>>, profileId: String?, model: FamilyManagerViewModel) {
    // A non-null id observes that profile's stored rows mapped to UI models, while null emits one
    // empty list and then completes.
    val flow: Flow<List<UiFamilyMember>> = if (profileId != null)
        MemberListFlow(model.familyMemberDao.observeByProfile(profileId), model)
    else
        flowOf(emptyList<UiFamilyMember>())
    collector.emitAll(flow)
}
