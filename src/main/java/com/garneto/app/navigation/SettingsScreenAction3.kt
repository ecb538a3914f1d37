package com.garneto.app.navigation

/**
 * An empty callback kept as an object, so no new lambda is allocated per use.
 */
private object SettingsScreenAction3 : () -> Unit {
    override fun invoke() { /* empty callback */ }
}
