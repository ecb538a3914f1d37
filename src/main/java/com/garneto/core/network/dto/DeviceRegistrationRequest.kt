package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of v1/auth/register. A plain registration sends the push token; a registration with an
 * invitation sends the code and the consents.
 */
@Serializable
data class DeviceRegistrationRequest(
    @SerialName("device_id") val deviceId: String,
    val model: String,
    val platform: String,
    @SerialName("os_version") val osVersion: String? = null,
    @SerialName("push_token") val pushToken: String? = null,
    @SerialName("invitation_code") val invitationCode: String? = null,
    @SerialName("accept_terms") val acceptTerms: Boolean = false,
    @SerialName("accept_marketing") val acceptMarketing: Boolean = false,
    val referrer: String? = null,
    val campaign: String? = null,
)
