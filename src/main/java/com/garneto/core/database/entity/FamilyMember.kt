package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Member belonging to a profile. Equality and hashing are based on [id] only.
 */
@Entity
data class FamilyMember(
    @PrimaryKey val id: String,
    val profileId: String,
    val deviceId: String?,
    val name: String,
    /** Member type, stored as a string. */
    val type: String,
    val avatarPath: String? = null,
    val embedding: ByteArray?,
    val createdAt: Long,
    val lastSeenAt: Long? = null
) {
    /**
     * Array contents are never compared here, so a changed embedding or name alone does not make
     * two members unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FamilyMember
        return id == other.id
    }
    override fun hashCode(): Int = id.hashCode()
}
