/*
 * Checks the onboarding flow from PIN entry to finish. The PIN is typed on the on-screen keypad. A
 * confirmation that differs sends the user back to create a new PIN, while a matching one unlocks
 * the biometric and consent toggles. The finish button stays disabled until the consent toggles
 * are on, and onFinished then receives the PIN, the biometric choice and two legal version
 * strings.
 */
package com.garneto.feature.onboarding.impl

import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garneto.core.security.TokenStorage
import com.garneto.testing.ComposeActivityRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test fun mismatchedPinIsRejectedAndAMatchFinishesWithBiometricChoiceAndLegalVersions() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The view model gets real TokenStorage on the test's application context, like the app's
        // own.
        val vm = OnboardingViewModel(TokenStorage(context), context)
        var finished: List<Any?>? = null
        compose.setContent { OnboardingScreen(onFinished = { pin, bio, tos, privacy -> finished = listOf(pin, bio, tos, privacy) }, viewModel = vm) }
        // Each character is typed by clicking the keypad button whose text is that digit.
        fun type(pin: String) = pin.forEach { compose.onNodeWithText("$it").performClick() }

        type("1234")
        compose.onNodeWithText("Confirma tu PIN").assertExists()
        // "1235" differs from "1234" in its last digit, so the confirmation fails.
        type("1235")
        compose.onNodeWithText("Los PINs no coinciden").assertExists()
        // After a mismatch the flow returns to the create step, not to another confirmation.
        compose.onNodeWithText("Crea tu PIN").assertExists()

        type("2580"); type("2580")
        // The expected value is the opposite of the current biometric setting, because the first
        // toggle click flips it.
        val biometric = !vm.uiState.value.biometricEnabled
        val toggles = compose.onAllNodes(isToggleable())
        toggles[0].performClick()
        // With only the biometric toggle changed, the finish button is still disabled; the other
        // two toggles must be on first.
        compose.onNodeWithText("Empezar").assertIsNotEnabled()
        toggles[1].performClick(); toggles[2].performClick()
        compose.onNodeWithText("Empezar").performClick()
        // The second PIN, "2580", is the one passed on, since the first attempt never matched.
        assertEquals(listOf("2580", biometric, "v2026-07-04", "v2026-07-04"), finished)
    }
}
