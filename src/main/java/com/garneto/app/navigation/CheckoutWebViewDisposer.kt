/*
 * Cleanup that runs when the hosting DisposableEffect leaves composition.
 */
package com.garneto.app.navigation

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class CheckoutWebViewDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val webViewDelegate: MutableState<WebView?>,
) : DisposableEffectResult {
    /**
     * Removes the lifecycle observer first so it gets no more events from the owner, then passes
     * the WebView to disposeWebView and clears the shared state so later readers see null.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        disposeWebView(webViewDelegate.value)
        webViewDelegate.value = null
    }
}
