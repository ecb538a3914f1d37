/*
 * Builds a text-change callback that stores each typed value in editingPhone unfiltered.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableState

internal fun EditingPhoneChangeHandler(
    editingPhone: MutableState<String>,
): (String) -> Unit = { value: String -> editingPhone.value = value }
