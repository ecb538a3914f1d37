/*
 * Draws the pending member at a given index as a card whose approve and reject actions hand that
 * member back to the supplied callbacks.
 */
package com.garneto.feature.admin.impl

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.garneto.core.database.entity.FamilyMember

private class PendingTabItemContent(
    private val items: List<FamilyMember>,
    private val onApprove: (FamilyMember) -> Unit,
    private val onReject: (FamilyMember) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the lookup throws.
        val member = items[index]
        PendingMemberCard(
            member = member,
            onApprove = { onApprove(member) },
            onReject = { onReject(member) },
        )
    }
}
