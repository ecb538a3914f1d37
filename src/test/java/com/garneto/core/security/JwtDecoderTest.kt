/*
 * Checks that JwtDecoder takes claims from the top-level JSON of a token's middle segment and
 * ignores keys of the same name nested deeper in the payload.
 */
package com.garneto.core.security

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JwtDecoderTest {
    @Test fun claimsAreReadFromTheTopLevelOfThePayload() {
        val payload = """{"sub":"dev-1","aud":["app","relay"],"tier":"pro","quota":{"cameras":4,"tier":"free"},"exp":4102444800}"""
        val body = Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // Only the middle segment, encoded as URL-safe Base64 without padding or line wrap,
        // carries the claims checked here.
        val claims = JwtDecoder().decodePayload("e30.$body.sig")!!
        // The nested quota.tier "free" must not win over the top-level "pro", and the aud array
        // comes back as its raw JSON text.
        assertEquals(listOf("dev-1", "pro", """["app","relay"]"""), listOf(claims.sub, claims.tier, claims.aud))
        assertEquals(4102444800L, claims.exp)
    }
}
