/*
 * Wraps the view model's member rejection as a one-argument function that can be passed as a
 * callback.
 */
package com.garneto.feature.admin.impl

import com.garneto.core.database.entity.FamilyMember

/** @see AdminPanelScreen */
internal class RejectMemberAction(private val viewModel: AdminViewModel) : Function1<FamilyMember, Unit> {
  override operator fun invoke(member: FamilyMember) {
    viewModel.rejectMember(member)
  }
}
