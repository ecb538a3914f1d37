/*
 * Adapts plain callbacks to FamilyMembersListContent. The members go in as a fresh state, and each
 * callback is wrapped by forwardingState starting at null and called only for a non-null member.
 * The resulting content is invoked on this scope.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.mutableStateOf
import com.garneto.app.navigation.forwardingState
import com.garneto.feature.family.api.UiFamilyMember

/** The family list as FamilyManagerScreen calls it; the rows come from FamilyMembersListContent. */
internal fun LazyListScope.familyMemberItems(
    members: List<UiFamilyMember>,
    onMemberClick: (UiFamilyMember) -> Unit,
    onDeleteClick: (UiFamilyMember) -> Unit,
) {
    FamilyMembersListContent(
        mutableStateOf(members),
        forwardingState<UiFamilyMember?>(null) { it?.let(onMemberClick) },
        forwardingState<UiFamilyMember?>(null) { it?.let(onDeleteClick) },
    ).invoke(this)
}
