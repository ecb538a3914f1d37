/*
 * Tracks setup progress: idle, sending a code for a phone number, or awaiting that code.
 */
package com.garneto.app.navigation.settings

internal sealed class SetupStep {
    data object Idle : SetupStep()
    data class SendingCode(val phone: String) : SetupStep()
    data class AwaitingCode(val phone: String) : SetupStep()
}
