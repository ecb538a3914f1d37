package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class AdminPanelScreenKtAdminPanelScreen2_6(private val viewModel: AdminVetadosViewModel) : Function0<Unit> {
  override operator fun invoke() {
    // Submission is started by the view model, not the screen.
    viewModel.submitVetado()
  }
}
