/*
 * Progress states of a connection test, from idle through testing to its outcome.
 */
package com.garneto.app.navigation.settings

enum class ConnectionStatus { IDLE, TESTING, SUCCESS, FAILED }
