/*
 * Data class holding the claims of a JWT, decoded through kotlinx.serialization; every field has a
 * default, so a claim absent from the JSON still decodes, with tier falling back to free and
 * profile_id to null.
 */
package com.garneto.core.security

import kotlinx.serialization.Serializable

@Serializable
data class JwtPayload(
    val sub: String = "",
    val iss: String = "",
    val aud: String = "",
    val exp: Long = 0,             // Unix timestamp de expiración
    val iat: Long = 0,
    val jti: String = "",          // JWT ID
    val tier: String = "free",
    val device_id: String = "",
    val profile_id: String? = null
)
