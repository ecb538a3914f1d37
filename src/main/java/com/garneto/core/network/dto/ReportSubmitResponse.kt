/*
 * JSON reply to a report submission, carrying the report id and server timestamp.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * notificationDispatched decodes as false when its key is absent.
 */
@Serializable
data class ReportSubmitResponse(
    @SerialName("report_id")
    val reportId: String,
    @SerialName("server_ts")
    val serverTs: Long,
    @SerialName("notification_dispatched")
    val notificationDispatched: Boolean = false
)
