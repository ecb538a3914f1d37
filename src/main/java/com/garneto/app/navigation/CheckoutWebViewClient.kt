/*
 * WebView client that catches payment result URLs and reports them to onUrlChange instead of
 * loading them, and forwards load errors to onError; both shouldOverrideUrlLoading overloads use
 * the same match.
 */
package com.garneto.app.navigation

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The String overload of shouldOverrideUrlLoading and the four-argument onReceivedError are
 * deprecated platform overloads, hence the suppression.
 */
@Suppress("DEPRECATION")
class CheckoutWebViewClient(
    private val onUrlChange: (String) -> Unit,
    private val onError: (String) -> Unit,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL returns false, so the WebView loads normally.
        val url = request?.url?.toString() ?: return false
        return if (url.startsWith("alef://payment/") || url.endsWith("/payment/success") ||
            url.endsWith("/payment/failure") || url.endsWith("/payment/pending")
        ) {
            // Returning true after the callback stops the WebView from navigating to the result
            // URL itself.
            onUrlChange(url)
            true
        } else false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) return false
        return if (url.startsWith("alef://payment/") || url.endsWith("/payment/success") ||
            url.endsWith("/payment/failure") || url.endsWith("/payment/pending")
        ) {
            onUrlChange(url)
            true
        } else {
            false
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        Log.e("CheckoutWebView", "Error $errorCode: $description (url=$failingUrl)")
        // The message passed on keeps only the description, while the log line also records the
        // code and failing URL.
        onError("Error cargando Checkout: $description")
    }
}
