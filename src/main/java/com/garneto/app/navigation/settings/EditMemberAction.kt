/*
 * Stores this member in the shared edit-request state when invoked, so any composable reading that
 * state can respond.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableState

import com.garneto.feature.family.api.UiFamilyMember

internal class EditMemberAction(
    private val member: UiFamilyMember,
    private val memberToEdit: MutableState<UiFamilyMember?>,
) : () -> Unit {
    override fun invoke() {
        memberToEdit.value = member
    }
}
