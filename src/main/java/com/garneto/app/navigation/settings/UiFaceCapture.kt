/*
 * Immutable face capture record; memberId may be null and createdAt is a Long.
 */
package com.garneto.app.navigation.settings

public data class UiFaceCapture(
    val id: String,
    val capturePath: String,
    val memberId: String?,
    val source: String,
    val createdAt: Long,
)
