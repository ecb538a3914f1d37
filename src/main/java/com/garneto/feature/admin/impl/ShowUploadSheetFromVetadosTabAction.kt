/*
 * Asks the vetados view model to show the upload sheet, the same call ShowUploadSheetFromFabAction
 * makes.
 */
package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class ShowUploadSheetFromVetadosTabAction(private val viewModel: AdminVetadosViewModel) : Function0<Unit> {
  override operator fun invoke() {
    viewModel.showUploadSheet()
  }
}
