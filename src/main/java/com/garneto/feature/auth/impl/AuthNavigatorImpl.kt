/*
 * Decodes raw QR text as JSON into InvitationQrData, returning null instead of throwing on any
 * failure.
 */
package com.garneto.feature.auth.impl

import com.garneto.feature.auth.api.InvitationQrData
import kotlinx.serialization.json.Json

object AuthNavigatorImpl {

    fun parseQrData(raw: String): InvitationQrData? {
        return try {
            Json.decodeFromString<InvitationQrData>(raw)
        } catch (_: Exception) {
            null
        }
    }
}
