/*
 * Holds one face-capture row as a Room entity and replaces the generated data-class equality,
 * which would compare the embedding array by reference.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Single face capture record with its optional embedding.
 * Equality and hashing are based on [captureId] only.
 */
@Entity
data class FaceCapture(
    @PrimaryKey val captureId: String,
    val memberId: String?,
    val profileId: String,
    val source: String,
    val imagePath: String,
    val embedding: ByteArray?,
    val thumbnailPath: String?,
    val width: Int?,
    val height: Int?,
    val confidence: Float?,
    val capturedAt: Long,
    val assignedAt: Long?,
    val notes: String?
) {
    override fun equals(other: Any?): Boolean {
        // If both references are the same object, this returns true without comparing fields.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FaceCapture
        return captureId == other.captureId
    }
    /**
     * Matches equals, so hash-based collections keep one entry per captureId.
     */
    override fun hashCode(): Int = captureId.hashCode()
}
