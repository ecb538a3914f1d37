/*
 * Builds the index-based item content for a lazy list of family members. Each index is looked up
 * in the given list and drawn as a FamilyCard. Its edit and delete buttons get new action objects
 * that write that member into the shared edit or delete state.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.FamilyCard
import com.garneto.core.designsystem.MemberType
import com.garneto.feature.family.api.UiFamilyMember

/**
 * The returned lambda indexes into items directly, so the caller must pass a count no larger than
 * items.size.
 */
internal fun familyMemberItemContent(
    items: List<UiFamilyMember>,
    memberToEdit: MutableState<UiFamilyMember?>,
    memberToDelete: MutableState<UiFamilyMember?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val member = items[index]
    // Unknown member types fall back to YELLOW.
    val type = member.type.let {
        // valueOf throws for any name that is not a MemberType constant, and it is case-sensitive.
        // runCatching turns that exception into the default.
        runCatching { MemberType.valueOf(it) }.getOrDefault(MemberType.YELLOW)
    }
    FamilyCard(
        memberName = member.name,
        type = type,
        initials = member.initials,
        lastActivity = member.lastSeen,
        onEditClick = EditMemberAction(member, memberToEdit),
        onDeleteClick = DeleteMemberAction(member, memberToDelete),
        modifier = Modifier.padding(vertical = AlefSpacing.xxs),
    )
}
