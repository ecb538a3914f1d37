/*
 * Pairs a public and a private key, with equality and hash code based on array contents rather
 * than references, so pairs with equal bytes compare equal.
 */
package com.garneto.core.security

data class IdentityKeyPair(
    val publicKey: ByteArray,
    val privateKey: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentityKeyPair) return false
        return publicKey.contentEquals(other.publicKey) && privateKey.contentEquals(other.privateKey)
    }

    override fun hashCode(): Int {
        return publicKey.contentHashCode() * 31 + privateKey.contentHashCode()
    }
}
