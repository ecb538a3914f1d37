package com.garneto.app.navigation.settings

/**
 * Display data for one library; all four fields are required strings.
 */
data class OpenSourceLibrary(val name: String, val license: String, val copyright: String, val url: String)
