package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class AdminPanelScreenKtAdminPanelScreen2_2(private val viewModel: AdminVetadosViewModel) : Function2<String, String, Unit> {
  override operator fun invoke(key: String, value: String) {
    // Every form field edit arrives as a key and value pair.
    viewModel.updateFormField(key, value)
  }
}
