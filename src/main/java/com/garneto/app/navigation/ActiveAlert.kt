package com.garneto.app.navigation

/** A single active alert with its message, distance and id. */
data class ActiveAlert(val message: String, val distance: String, val alertId: String)
