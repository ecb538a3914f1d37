/*
 * Logs a WebView error string at error level under the Checkout tag.
 */
package com.garneto.app.navigation

import android.util.Log

private object CheckoutErrorLogger : (String) -> Unit {
    override fun invoke(error: String) {
        Log.e("Checkout", "WebView error: $error")
    }
}
