/*
 * Uses the member's id as its lazy list key, so ids must be unique.
 */
package com.garneto.app.navigation.settings

import com.garneto.feature.family.api.UiFamilyMember

internal object MemberIdSelector : (UiFamilyMember) -> Any {
    override fun invoke(member: UiFamilyMember): Any = member.id
}
