/*
 * Callback object that does nothing when the delete-account action is invoked.
 */
package com.garneto.app.navigation

private object NoOpDeleteAccount : () -> Unit {
    override fun invoke() { /* empty callback */ }
}
