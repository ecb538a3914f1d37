/*
 * JSON body for submitting a report: kind, text, coordinates, plus snake_case-keyed veto, capture,
 * client timestamp and device fields.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type, description, latitude, longitude and clientTs lack defaults, so callers must always
 * supply them.
 */
@Serializable
data class ReportSubmitRequest(
    val type: String,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    @SerialName("is_vetado")
    val isVetado: Boolean = false,
    @SerialName("veto_id")
    val vetoId: String? = null,
    @SerialName("capture_id")
    val captureId: String? = null,
    @SerialName("client_ts")
    val clientTs: Long,
    @SerialName("device_id")
    val deviceId: String? = null
)
