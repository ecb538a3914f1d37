/*
 * Deep-link callback that sets an https URI pattern on the root host, capturing the last segment
 * as tier.
 */
package com.garneto.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object DeepLinkRootHost : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "https://payments.example/payment/{tier}"
    }
}
