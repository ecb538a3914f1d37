package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class AdminPanelScreenKtAdminPanelScreen5_1_4(private val viewModel: AdminVetadosViewModel) : Function0<Unit> {
  override operator fun invoke() {
    // Reloads the vetados list from the vetados view model.
    viewModel.loadVetados()
  }
}
