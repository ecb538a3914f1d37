package com.garneto.feature.family.api

/**
 * Represents a family member in the feature-family module.
 *
 * UI model holding presentation-ready family member data.
 * Equality compares every field (the embedding by content); the hash code uses [id] only.
 */
data class UiFamilyMember(
    /**
     * Unique identifier for the family member
     */
    val id: String,

    /**
     * Display name of the family member
     */
    val name: String,

    /**
     * Relationship type as string
     */
    val type: String,

    /**
     * Initials of the member for avatar display
     */
    val initials: String,

    /**
     * Human-readable text of when the member was last seen
     */
    val lastSeen: String,

    /**
     * Whether the family member is verified
     */
    val isVerified: Boolean,

    /**
     * Current status of the member as string
     */
    val status: String,

    /**
     * Avatar image file path
     */
    val avatarPath: String? = null,

    /**
     * Embedding bytes of the member
     */
    val embedding: ByteArray? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiFamilyMember) return false

        // The embedding array is compared by content.
        return id == other.id && name == other.name && type == other.type && initials == other.initials &&
            lastSeen == other.lastSeen && isVerified == other.isVerified && status == other.status &&
            avatarPath == other.avatarPath && embedding.contentEquals(other.embedding)
    }

    /**
     * Uses only id, which equal members share, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
