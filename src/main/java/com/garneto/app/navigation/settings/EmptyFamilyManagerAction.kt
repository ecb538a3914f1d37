/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.garneto.app.navigation.settings

internal object EmptyFamilyManagerAction : () -> Unit {
    override fun invoke() = Unit
}
