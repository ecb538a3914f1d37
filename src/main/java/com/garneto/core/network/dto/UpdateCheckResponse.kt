/*
 * Server reply to an update check, mapped from snake_case JSON keys by kotlinx.serialization.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both text fields default to null, so replies that omit them still decode.
 */
@Serializable
data class UpdateCheckResponse(
    @SerialName("update_available") val updateAvailable: Boolean,
    val mandatory: Boolean,
    @SerialName("latest_version_name") val latestVersionName: String,
    @SerialName("latest_version_code") val latestVersionCode: Int,
    @SerialName("update_message") val updateMessage: String? = null,
    @SerialName("release_notes") val releaseNotes: String? = null
)
