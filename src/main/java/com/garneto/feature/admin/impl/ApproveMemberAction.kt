package com.garneto.feature.admin.impl

import com.garneto.core.database.entity.FamilyMember

/** @see AdminPanelScreen */
internal class ApproveMemberAction(private val viewModel: AdminViewModel) : Function1<FamilyMember, Unit> {
  override operator fun invoke(it: FamilyMember) {
    // Member approval goes through AdminViewModel, not the vetados view model.
    viewModel.approveMember(it)
  }
}
