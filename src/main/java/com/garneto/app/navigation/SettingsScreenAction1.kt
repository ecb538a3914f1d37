package com.garneto.app.navigation

/**
 * Does nothing when invoked. As a single object, every caller shares the same callback instance.
 */
private object SettingsScreenAction1 : () -> Unit {
    override fun invoke() { /* empty callback */ }
}
