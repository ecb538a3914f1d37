package com.garneto.feature.onboarding.impl

/**
 * Acción vacía usada por el paso de creación de PIN.
 */
internal object CreatePinStepNoOp : () -> Unit {
    /**
     * Shared single instance; calling it has no effect.
     */
    override fun invoke() {}
}
