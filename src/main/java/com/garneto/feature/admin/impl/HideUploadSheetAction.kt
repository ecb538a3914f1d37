/*
 * Exposes the vetados view model's hideUploadSheet as a no-argument callback.
 */
package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class HideUploadSheetAction(private val viewModel: AdminVetadosViewModel) : Function0<Unit> {
  override operator fun invoke() {
    viewModel.hideUploadSheet()
  }
}
