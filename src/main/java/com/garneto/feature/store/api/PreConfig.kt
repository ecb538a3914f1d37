/*
 * Holds camera setup defaults for a pack: RTSP template, ONVIF port and username.
 */
package com.garneto.feature.store.api

data class PreConfig(
    val rtspTemplate: String,
    val onvifPort: Int = 8899,
    val defaultUsername: String = "admin",
)
