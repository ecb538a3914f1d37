/*
 * Navigation options that pop the onboarding entry and everything above it, so back cannot return
 * there.
 */
package com.garneto.app.navigation

import androidx.navigation.NavOptionsBuilder

internal object OnboardingNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(Screen.Onboarding.route, OnboardingPopUpToInclusive)
    }
}
