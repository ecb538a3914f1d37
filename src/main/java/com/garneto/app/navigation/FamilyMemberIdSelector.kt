/*
 * Extracts each family member's id as an untyped key for list items.
 */
package com.garneto.app.navigation

import com.garneto.app.feature.home.FamilyMemberUi

internal object FamilyMemberIdSelector : (FamilyMemberUi) -> Any {
    override fun invoke(member: FamilyMemberUi): Any = member.id
}
