package com.garneto.core.security

/**
 * Session Keys - Claves de sesión derivadas después del handshake
 */
data class SessionKeys(
    val rootKey: ByteArray,      // Clave raíz del Double Ratchet
    val chainKey: ByteArray      // Clave de chain inicial
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SessionKeys

        if (!rootKey.contentEquals(other.rootKey)) return false
        if (!chainKey.contentEquals(other.chainKey)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rootKey.contentHashCode()
        result = 31 * result + chainKey.contentHashCode()
        return result
    }
}
