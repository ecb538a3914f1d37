/*
 * Shows a family status row in a lazy-list item from fixed home and away counts and the live
 * member total.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.garneto.app.feature.home.FamilyMemberUi
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.FamilyStatusRow

internal class FamilyStatusItem(
    private val homeMembers: Int,
    private val awayMembers: Int,
    private val familyMembers: State<List<FamilyMemberUi>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The total is read from State here, so it follows list changes while the two counts do
        // not.
        FamilyStatusRow(homeMembers, awayMembers, familyMembers.value.size, modifier = Modifier.padding(horizontal = AlefSpacing.md))
    }
}
