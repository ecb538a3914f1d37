/*
 * Fills a lazy list with the current family members, with a small spacer above and below them. The
 * member list is read once per call. That same snapshot supplies the count, keys, content types
 * and item content, so all four agree for each index. Keys are member ids, and every row has a
 * null content type.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.feature.family.api.UiFamilyMember

internal class FamilyMembersListContent(
    private val members: State<List<UiFamilyMember>>,
    private val memberToEdit: MutableState<UiFamilyMember?>,
    private val memberToDelete: MutableState<UiFamilyMember?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Spacer(Modifier.height(AlefSpacing.xxs))
        }
        // Keep one snapshot. If members.value were read separately for each parameter, a change in
        // between could make the count and the lookups disagree.
        val list = members.value
        scope.items(
            count = list.size,
            key = MemberKeySelector(MemberIdSelector, list),
            contentType = MemberContentTypeSelector(NullContentType, list),
            itemContent = familyMemberItemContent(list, memberToEdit, memberToDelete),
        )
        scope.item {
            Spacer(Modifier.height(AlefSpacing.xxs))
        }
    }
}
