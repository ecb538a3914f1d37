/*
 * Room entity that records a profile's acceptance of the terms and privacy documents, with their
 * hashes, versions and acceptance time.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Of the hash and version fields, only termsHash must be passed; the other three have defaults.
 */
@Entity
data class Contrato(
    @PrimaryKey val id: String,
    val termsAccepted: Boolean,
    val privacyAccepted: Boolean,
    val termsHash: String,
    val privacyHash: String = "",
    val termsVersion: String = "",
    val privacyVersion: String = "",
    val acceptedAt: Long,
    val profileId: String
)
