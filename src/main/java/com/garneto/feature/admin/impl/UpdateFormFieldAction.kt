/*
 * Two-argument callback that forwards a form field key and its new value to the vetados view
 * model.
 */
package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class UpdateFormFieldAction(private val viewModel: AdminVetadosViewModel) : Function2<String, String, Unit> {
  override operator fun invoke(key: String, value: String) {
    viewModel.updateFormField(key, value)
  }
}
