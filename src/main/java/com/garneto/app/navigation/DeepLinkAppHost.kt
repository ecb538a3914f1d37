/*
 * Deep-link callback that sets an https URI pattern whose last path segment fills the tier
 * argument.
 */
package com.garneto.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object DeepLinkAppHost : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "https://app.payments.example/payment/{tier}"
    }
}
