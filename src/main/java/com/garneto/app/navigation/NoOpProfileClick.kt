/*
 * Callback object that does nothing when the profile click is invoked.
 */
package com.garneto.app.navigation

private object NoOpProfileClick : () -> Unit {
    override fun invoke() { /* empty callback */ }
}
