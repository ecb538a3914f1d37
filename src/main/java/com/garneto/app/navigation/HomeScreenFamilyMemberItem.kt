/*
 * Renders one family member card in a lazy list, picking the member by index from the list given
 * at construction, with horizontal padding and a small vertical gap.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garneto.app.feature.home.FamilyMemberUi
import com.garneto.core.common.formatRelativeTime
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.FamilyCard

class HomeScreenFamilyMemberItem(
    private val items: List<FamilyMemberUi>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the bounds of items, or the lookup throws.
        val member = items[index]
        // A null lastSeenMs shows "Nunca", and any other value is formatted as relative time.
        val lastSeenText = member.lastSeenMs?.let { formatRelativeTime(it) } ?: "Nunca"
        FamilyCard(
            memberName = member.name,
            type = member.type,
            initials = member.avatarInitials,
            lastActivity = lastSeenText,
            modifier = Modifier.padding(horizontal = AlefSpacing.md, vertical = AlefSpacing.xxs),
        )
    }
}
