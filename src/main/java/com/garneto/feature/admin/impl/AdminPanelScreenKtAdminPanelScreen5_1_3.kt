package com.garneto.feature.admin.impl

import com.garneto.core.database.entity.FamilyMember

/** @see AdminPanelScreen */
internal class AdminPanelScreenKtAdminPanelScreen5_1_3(private val viewModel: AdminViewModel) : Function1<FamilyMember, Unit> {
  override operator fun invoke(it: FamilyMember) {
    // Member rejection also goes through AdminViewModel, not the vetados one.
    viewModel.rejectMember(it)
  }
}
