/*
 * Exposes the vetados view model's loadVetados call as a no-argument callback.
 */
package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class LoadVetadosAction(private val viewModel: AdminVetadosViewModel) : Function0<Unit> {
  override operator fun invoke() {
    viewModel.loadVetados()
  }
}
