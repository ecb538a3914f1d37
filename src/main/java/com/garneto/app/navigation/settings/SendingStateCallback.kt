/*
 * A no-op callback: invoking it returns Unit and changes no state.
 */
package com.garneto.app.navigation.settings

internal val SendingStateCallback = { }
