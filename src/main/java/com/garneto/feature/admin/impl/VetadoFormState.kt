/*
 * Holds admin form input as an immutable value, and every text field starts as an empty string.
 */
package com.garneto.feature.admin.impl

/**
 * Age and coordinates stay raw strings, and the photo is optional Base64 that defaults to a JPEG
 * MIME type.
 */
data class VetadoFormState(
    val name: String = "",
    val age: String = "",
    val description: String = "",
    val lastKnownLat: String = "",
    val lastKnownLon: String = "",
    val lastSeenAddress: String = "",
    val source: String = "manual",
    val priority: Int = 5,
    val photoBase64: String? = null,
    val photoMime: String = "image/jpeg"
)
