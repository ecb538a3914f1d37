/*
 * One-argument callback that forwards a chosen priority number to the vetados view model's
 * updatePriority.
 */
package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class UpdatePriorityAction(private val viewModel: AdminVetadosViewModel) : Function1<Int, Unit> {
  override operator fun invoke(priority: Int) {
    viewModel.updatePriority(priority)
  }
}
