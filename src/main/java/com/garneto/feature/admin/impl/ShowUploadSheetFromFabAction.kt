/*
 * No-argument callback that asks the vetados view model to show the upload sheet.
 */
package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class ShowUploadSheetFromFabAction(private val viewModel: AdminVetadosViewModel) : Function0<Unit> {
  override operator fun invoke() {
    viewModel.showUploadSheet()
  }
}
