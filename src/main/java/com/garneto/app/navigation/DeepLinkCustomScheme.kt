/*
 * Deep-link callback that sets a custom-scheme URI pattern whose last path segment fills the tier
 * argument.
 */
package com.garneto.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object DeepLinkCustomScheme : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "exampleapp://payment/{tier}"
    }
}
