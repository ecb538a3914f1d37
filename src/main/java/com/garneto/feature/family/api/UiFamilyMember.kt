package com.garneto.feature.family.api

/**
 * Represents a family member in the feature-family module.
 *
 * UI model holding presentation-ready family member data.
 * Equality and hash code are based on [id] only.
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

        // Every other field is ignored, including the embedding array, so copies that differ in
        // name or status still compare equal.
        return id == other.id
    }

    /**
     * Uses only id so that it stays consistent with equals; hashing more fields would break
     * lookups in hash-based sets and maps.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
