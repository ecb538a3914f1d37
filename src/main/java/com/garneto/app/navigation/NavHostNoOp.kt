/*
 * Zero-argument callback that does nothing, for slots that need a lambda but no behavior.
 */
package com.garneto.app.navigation

internal object NavHostNoOp : () -> Unit {
    override fun invoke() = Unit
}
