/*
 * Holds one missing-person row as a Room entity and replaces the generated data-class equality,
 * which would compare the embedding array by reference.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Missing person record kept in the local database.
 * Equality and hashing are based on [id] only.
 */
@Entity
data class DistributedMissingPerson(
    @PrimaryKey val id: String,
    val name: String,
    val age: Int?,
    val gender: String?,
    val lastSeenLocation: String?,
    val lastSeenDate: Long?,
    val description: String?,
    val photoUrl: String?,
    val embedding: ByteArray?,
    val encryptedFaceId: String?,
    val status: String,
    val sourceRegion: String?,
    val downloadedAt: Long,
    val lastSeen: Long,
    val caseNumber: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument gives a null class here, so the check fails and returns false.
        if (javaClass != other?.javaClass) return false
        other as DistributedMissingPerson
        return id == other.id
    }

    /**
     * Hashes only the id, matching equals, so hash sets keep one entry per id.
     */
    override fun hashCode(): Int = id.hashCode()
}
