/*
 * Forwards a vetado case list item to the view model's toggleVetadoStatus, as a one-argument
 * callback for list rows.
 */
package com.garneto.feature.admin.impl

import com.garneto.core.network.dto.VetadoCaseListItem

/** @see AdminPanelScreen */
internal class ToggleVetadoStatusAction(private val viewModel: AdminVetadosViewModel) : Function1<VetadoCaseListItem, Unit> {
  override operator fun invoke(item: VetadoCaseListItem) {
    viewModel.toggleVetadoStatus(item)
  }
}
