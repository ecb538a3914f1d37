/*
 * Flow collector that shows each emitted string as a short toast, using the stored context.
 */
package com.garneto.app.navigation

import android.content.Context
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

private class ToastCollector(
    private val context: Context
) : FlowCollector<String> {
    override suspend fun emit(value: String) { Toast.makeText(context, value, Toast.LENGTH_SHORT).show() }
}
