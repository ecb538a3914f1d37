package com.garneto.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** App start: the hand-written Hilt component builds for AlefApp and a fresh install opens on Onboarding. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test fun freshInstallStartsOnOnboarding() {
        val app = ApplicationProvider.getApplicationContext<AlefApp>()
        assertTrue(app.generatedComponent() is AlefApp_HiltComponents.SingletonC)
        compose.onNodeWithText("Bienvenido").assertExists()
        compose.onNodeWithText("Crea tu PIN").assertExists()
    }
}
