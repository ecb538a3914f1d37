/*
 * Forwards raw image bytes to the vetados view model's setPhotoFromBytes, as a one-argument
 * callback.
 */
package com.garneto.feature.admin.impl

/** @see AdminPanelScreen */
internal class SetPhotoFromBytesAction(private val viewModel: AdminVetadosViewModel) : Function1<ByteArray, Unit> {
  override operator fun invoke(bytes: ByteArray) {
    viewModel.setPhotoFromBytes(bytes)
  }
}
