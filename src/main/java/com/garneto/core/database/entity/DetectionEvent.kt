/*
 * Stores one camera detection record as a Room entity whose equality, hash and text form are
 * written by hand. Two events are equal only when every field matches, and the hash mixes those
 * same fields, so equal events always hash alike.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * კამერის მიერ აღმოჩენილი ობიექტის/ადამიანის ისტორიის მონაცემთა ბაზაში შესანახი ჩანაწერი.
 */
@Entity
data class DetectionEvent(
    @PrimaryKey
    val eventId: String,
    val memberId: String?,
    val cameraId: String,
    val profileId: String,
    val captureId: String?,
    val thumbnailPath: String,
    val confidence: Float,
    val boundingBox: String?,
    val detectedAt: Long,
    val durationSeconds: Int?,
    val flagged: Boolean = false
) {
    /**
     * Each step multiplies the running value by 31 and adds the next field's hash. A null field
     * adds 0, and durationSeconds adds its own Int value, so 5 seconds adds 5.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + (memberId?.hashCode() ?: 0)
        result = 31 * result + cameraId.hashCode()
        result = 31 * result + profileId.hashCode()
        result = 31 * result + (captureId?.hashCode() ?: 0)
        result = 31 * result + thumbnailPath.hashCode()
        result = 31 * result + confidence.hashCode()
        result = 31 * result + (boundingBox?.hashCode() ?: 0)
        result = 31 * result + detectedAt.hashCode()
        result = 31 * result + (durationSeconds ?: 0)
        result = 31 * result + flagged.hashCode()
        return result
    }

    /**
     * Prints every field as plain text, including thumbnailPath and boundingBox.
     */
    override fun toString(): String {
        return "DetectionEvent(eventId=$eventId, memberId=$memberId, cameraId=$cameraId, " +
               "profileId=$profileId, captureId=$captureId, thumbnailPath=$thumbnailPath, " +
               "confidence=$confidence, boundingBox=$boundingBox, detectedAt=$detectedAt, " +
               "durationSeconds=$durationSeconds, flagged=$flagged)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetectionEvent) return false
        // confidence is compared with compareTo rather than ==, so a NaN confidence equals itself
        // and 0.0f differs from -0.0f, which matches how Float.hashCode treats those values.
        return eventId == other.eventId && memberId == other.memberId && 
               cameraId == other.cameraId && profileId == other.profileId && 
               captureId == other.captureId && thumbnailPath == other.thumbnailPath && 
               confidence.compareTo(other.confidence) == 0 && boundingBox == other.boundingBox && 
               detectedAt == other.detectedAt && durationSeconds == other.durationSeconds && 
               flagged == other.flagged
    }
}
