/*
 * Logs a WebView error string at error level under the CheckoutWithUrls tag.
 */
package com.garneto.app.navigation

import android.util.Log

private object CheckoutWithUrlsErrorLogger : (String) -> Unit {
    override fun invoke(error: String) {
        Log.e("CheckoutWithUrls", "WebView error: $error")
    }
}
