/*
 * One-argument callback that forwards a source string to the vetados view model's updateSource.
 */
package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class UpdateSourceAction(private val viewModel: AdminVetadosViewModel) : Function1<String, Unit> {
  override operator fun invoke(source: String) {
    viewModel.updateSource(source)
  }
}
