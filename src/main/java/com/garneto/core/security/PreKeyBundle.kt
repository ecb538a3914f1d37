/*
 * Holds a peer's published public key material for starting a session. equals and hashCode compare
 * the byte arrays by content rather than by reference.
 */
package com.garneto.core.security

/**
 * Pre-key Bundle - Información pública necesaria para iniciar sesión
 */
data class PreKeyBundle(
    val identityKey: ByteArray,
    val signedPreKey: ByteArray,
    val signature: ByteArray,
    val oneTimePreKey: ByteArray?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PreKeyBundle

        // Only these three arrays decide equality, and oneTimePreKey is not compared. hashCode
        // leaves it out as well, so the two methods stay consistent.
        if (!identityKey.contentEquals(other.identityKey)) return false
        if (!signedPreKey.contentEquals(other.signedPreKey)) return false
        if (!signature.contentEquals(other.signature)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identityKey.contentHashCode()
        result = 31 * result + signedPreKey.contentHashCode()
        result = 31 * result + signature.contentHashCode()
        return result
    }
}
