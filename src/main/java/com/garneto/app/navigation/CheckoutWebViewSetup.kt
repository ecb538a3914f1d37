/*
 * Setup callback for a WebView that leaves the view unchanged.
 */
package com.garneto.app.navigation

import android.webkit.WebView

private object CheckoutWebViewSetup : (WebView) -> Unit {
    override fun invoke(view: WebView) {
    }
}
