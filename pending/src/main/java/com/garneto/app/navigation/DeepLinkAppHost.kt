package com.garneto.app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

internal object DeepLinkAppHost : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.b = "https://app.payments.example/payment/{tier}"
    }
}
