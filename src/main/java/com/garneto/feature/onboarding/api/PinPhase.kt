/*
 * Three phases of PIN setup: first entry, confirmation, and acceptance.
 */
package com.garneto.feature.onboarding.api

sealed interface PinPhase {
    data object Initial : PinPhase
    data object Confirm : PinPhase
    data object Done : PinPhase
}
