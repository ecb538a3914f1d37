/*
 * Stores this member in the shared delete-request state when invoked, so any composable reading
 * that state can respond.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableState

import com.garneto.feature.family.api.UiFamilyMember

internal class DeleteMemberAction(
    private val member: UiFamilyMember,
    private val memberToDelete: MutableState<UiFamilyMember?>,
) : () -> Unit {
    override fun invoke() {
        memberToDelete.value = member
    }
}
