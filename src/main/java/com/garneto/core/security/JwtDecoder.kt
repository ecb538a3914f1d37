/*
 * Decodes the Base64url middle part of a three-part token into a JwtPayload, and uses its exp
 * claim for expiry and refresh checks. A malformed token makes decodePayload return null, which
 * both checks treat as expired or due for refresh.
 */
package com.garneto.core.security

import android.util.Base64
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

@Singleton
class JwtDecoder @Inject constructor() {

    fun decodePayload(token: String): JwtPayload? {
        try {
            val parts = token.split(".")
            if (parts.size != 3) return null
            val decoded = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP)
            val json = String(decoded, Charsets.UTF_8)

            // Top-level claims as text: a string's content, other values as their JSON
            val map = Json.parseToJsonElement(json).jsonObject.mapValues { (_, value) ->
                if (value is JsonPrimitive) value.content else value.toString()
            }

            // Missing claims fall back to empty strings, 0 or "free"; only profile_id stays null.
            // A non-numeric exp or iat becomes 0.
            return JwtPayload(
                sub = map["sub"] ?: "",
                iss = map["iss"] ?: "",
                aud = map["aud"] ?: "",
                exp = map["exp"]?.toLongOrNull() ?: 0L,
                iat = map["iat"]?.toLongOrNull() ?: 0L,
                jti = map["jti"] ?: "",
                tier = map["tier"] ?: "free",
                device_id = map["device_id"] ?: "",
                profile_id = map["profile_id"]
            )
        } catch (e: Exception) {
            return null
        }
    }

    fun isTokenExpired(token: String): Boolean {
        val payload = decodePayload(token) ?: return true
        val nowSec = System.currentTimeMillis() / 1000
        // An exp of 0, from a missing or unparsable claim, is always in the past, so such tokens
        // count as expired.
        return nowSec >= payload.exp
    }

    fun needsRefresh(token: String, thresholdSeconds: Long = 300): Boolean {
        val payload = decodePayload(token) ?: return true
        val nowSec = System.currentTimeMillis() / 1000
        // With the default 300, a token that expires in five minutes or less, or has already
        // expired, needs refresh.
        return payload.exp - nowSec <= thresholdSeconds
    }
}
