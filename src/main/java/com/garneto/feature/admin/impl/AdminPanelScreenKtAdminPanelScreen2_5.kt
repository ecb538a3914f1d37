package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class AdminPanelScreenKtAdminPanelScreen2_5(private val viewModel: AdminVetadosViewModel) : Function1<ByteArray, Unit> {
  override operator fun invoke(it: ByteArray) {
    // Passes the raw photo bytes to the view model unchanged.
    viewModel.setPhotoFromBytes(it)
  }
}
