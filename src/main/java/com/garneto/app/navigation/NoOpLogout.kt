/*
 * Callback object that does nothing when the logout action is invoked.
 */
package com.garneto.app.navigation

private object NoOpLogout : () -> Unit {
    override fun invoke() { /* empty callback */ }
}
