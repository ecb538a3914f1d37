/*
 * Exercises PinStateMachine directly: deleting with no digits stays in the current phase, a
 * completed PIN ignores further input, restart keeps the biometric choice, and reset returns the
 * whole state to its start.
 */
package com.garneto.feature.onboarding.impl

import com.garneto.feature.onboarding.api.PinPhase
import com.garneto.feature.onboarding.api.PinUiState
import org.junit.Assert.assertEquals
import org.junit.Test

class PinStateMachineTest {
    @Test fun deletesStayInTheirPhaseDoneIgnoresInputRestartKeepsBiometricAndResetDropsTheToggle() {
        val m = PinStateMachine(PinUiState(canUseBiometric = true))
        fun type(digits: String) = digits.forEach { m.onDigit("$it") }
        // Two digits need two deletes; the third delete on an empty entry must leave the state
        // equal to a fresh one.
        type("12"); repeat(3) { m.onDelete() }
        assertEquals(PinUiState(canUseBiometric = true), m.state.value)

        type("1111"); m.onDelete()
        assertEquals(PinPhase.Confirm to "1111", m.state.value.phase to m.state.value.initialPin)
        // The first four digits match the stored PIN and finish it; the fifth, and the "2" and
        // delete that follow, are ignored once the phase is Done.
        type("11111")
        m.onDigit("2"); m.onDelete()
        assertEquals(PinUiState(PinPhase.Done, "1111", "1111", true, acceptedPin = "1111"), m.state.value)

        // onRestart clears the PIN but keeps biometricEnabled false, while reset() afterwards
        // drops that choice too.
        m.onBiometricToggled(false); m.onRestart()
        assertEquals(PinUiState(canUseBiometric = true, biometricEnabled = false), m.state.value)
        m.reset()
        assertEquals(PinUiState(canUseBiometric = true), m.state.value)
    }
}
