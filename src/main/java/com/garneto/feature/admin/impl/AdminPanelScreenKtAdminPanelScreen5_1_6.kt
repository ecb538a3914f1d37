package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class AdminPanelScreenKtAdminPanelScreen5_1_6(private val viewModel: AdminVetadosViewModel) : Function0<Unit> {
  override operator fun invoke() {
    // Opens the same upload sheet as the top-level action.
    viewModel.showUploadSheet()
  }
}
