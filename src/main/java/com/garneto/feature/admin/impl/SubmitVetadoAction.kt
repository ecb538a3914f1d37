/*
 * No-argument callback that forwards to the vetados view model's submitVetado.
 */
package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class SubmitVetadoAction(private val viewModel: AdminVetadosViewModel) : Function0<Unit> {
  override operator fun invoke() {
    viewModel.submitVetado()
  }
}
