/*
 * Provides the message-encryption primitives: AES-256-GCM encryption and decryption of byte
 * arrays, a truncated SHA-256 key derivation, a hash-based shared-secret routine, a safety-number
 * fingerprint of two public keys, and an EC identity key pair kept in the Android keystore under
 * one alias. Encrypted output is the 12-byte IV followed by ciphertext and tag, which is exactly
 * the layout decryptMessage splits apart. The identity-key methods share a keyStore that is loaded
 * once, when the object is first used.
 */
package com.garneto.core.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object MessageCrypto {
    private const val GCM_IV_LENGTH = 12
    private const val GCM_TAG_LENGTH = 128
    private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
    private const val KEY_ALIAS_IDENTITY = "alef_identity_key"

    /**
     * Loading with a null parameter opens the Android keystore; without it, containsAlias and
     * getEntry would throw for an uninitialized keystore.
     */
    private val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply {
        load(null)
    }

    /**
     * Zero-fill de bytes sensibles.
     */
    fun zeroAllKeys(vararg keys: ByteArray) {
        // Overwrites each passed array in place; copies made elsewhere keep their contents.
        keys.forEach { it.fill(0) }
    }

    private fun sha256(data: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(data)

    /**
     * Orders keys lexicographically as unsigned bytes; masking with 0xFF makes 0x80 sort above
     * 0x7F, and on a shared prefix the shorter key sorts first.
     */
    private fun compareKeys(a: ByteArray, b: ByteArray): Int {
        for (i in 0 until minOf(a.size, b.size)) {
            val d = (a[i].toInt() and 0xFF) - (b[i].toInt() and 0xFF)
            if (d != 0) return d
        }
        return a.size - b.size
    }

    fun computeSafetyNumber(ourPublicKey: ByteArray, theirPublicKey: ByteArray): String {
        // Putting the smaller key first makes both parties hash the same bytes, so each side gets
        // the same number whichever key it calls its own.
        val combined = if (compareKeys(ourPublicKey, theirPublicKey) <= 0) {
            ourPublicKey + theirPublicKey
        } else {
            theirPublicKey + ourPublicKey
        }
        val hash = sha256(sha256(combined))
        // Use all 32 bytes to produce up to 72 decimal digits (60 used for safety number)
        val digits = StringBuilder()
        var acc = 0L
        for (i in hash.indices) {
            // Example: bytes 00 00 01 00 give acc 256, appended as 000000256; four bytes never
            // exceed 4294967295, so a Long holds acc and mod 1e9 leaves nine digits.
            acc = acc * 256 + (hash[i].toInt() and 0xFF)
            // Every 4 bytes produces ~9-10 digits, reset to avoid overflow
            if (i % 4 == 3) {
                digits.append(String.format("%09d", acc % 1_000_000_000L))
                acc = 0L
            }
        }
        val raw = digits.toString().take(60)
        // The 60 digits become twelve space-separated groups of five.
        return raw.chunked(5).joinToString(" ")
    }

    fun decryptMessage(
        encryptedMessage: ByteArray,
        symmetricKey: ByteArray
    ): ByteArray {
        // At least one byte past the IV is required; beyond that, a wrong key, altered bytes or a
        // mismatched IV make doFinal throw instead of returning plaintext.
        if (encryptedMessage.size <= GCM_IV_LENGTH) {
            throw IllegalArgumentException("Invalid encrypted message")
        }

        val iv = encryptedMessage.copyOfRange(0, GCM_IV_LENGTH)
        val ciphertext = encryptedMessage.copyOfRange(GCM_IV_LENGTH, encryptedMessage.size)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // copyOf(32) truncates longer keys and zero-pads shorter ones, so the cipher always
        // receives a 256-bit key.
        val key = SecretKeySpec(symmetricKey.copyOf(32), "AES")
        val spec = GCMParameterSpec(GCM_TAG_LENGTH, iv)

        cipher.init(Cipher.DECRYPT_MODE, key, spec)
        return cipher.doFinal(ciphertext)
    }

    fun deriveKey(sharedSecret: ByteArray, info: ByteArray, length: Int = 32): ByteArray {
        // Truncated SHA-256 of sharedSecret || info
        val combined = sharedSecret + info
        val digest = sha256(combined)
        // With the default length the whole 32-byte digest is returned; a smaller length keeps
        // only its leading bytes.
        return digest.copyOf(length)
    }

    fun encryptMessage(plaintext: ByteArray, symmetricKey: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val key = SecretKeySpec(symmetricKey.copyOf(32), "AES")

        // Generate random IV for GCM mode
        val iv = ByteArray(GCM_IV_LENGTH)
        // A fresh random IV is drawn on every call, since GCM must never reuse an IV under the
        // same key.
        SecureRandom().nextBytes(iv)

        val spec = GCMParameterSpec(GCM_TAG_LENGTH, iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, spec)

        // doFinal returns the ciphertext with the 16-byte tag appended; GCM_TAG_LENGTH is counted
        // in bits.
        val ciphertext = cipher.doFinal(plaintext)

        // Prepend IV to ciphertext
        return iv + ciphertext
    }

    fun generateIdentityKeyPair(): IdentityKeyPair {
        // An existing alias is reused rather than replaced; if that entry cannot be read,
        // getIdentityKeyPair returns null and the !! throws.
        if (keyStore.containsAlias(KEY_ALIAS_IDENTITY)) {
            return getIdentityKeyPair()!!
        }

        val keyPairGenerator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_EC,
            KEYSTORE_PROVIDER
        )

        // The key is a 256-bit EC key restricted to signing and verifying with SHA-256.
        val spec = KeyGenParameterSpec.Builder(
            KEY_ALIAS_IDENTITY,
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        )
            .setKeySize(256)
            .setDigests(KeyProperties.DIGEST_SHA256)
            .build()

        keyPairGenerator.initialize(spec)
        val keyPair = keyPairGenerator.generateKeyPair()

        return IdentityKeyPair(
            publicKey = keyPair.public.encoded,
            privateKey = keyPair.private.encoded
        )
    }

    fun generateRandomBytes(length: Int): ByteArray {
        val bytes = ByteArray(length)
        SecureRandom().nextBytes(bytes)
        return bytes
    }

    fun getIdentityKeyPair(): IdentityKeyPair? {
        return try {
            if (keyStore.containsAlias(KEY_ALIAS_IDENTITY)) {
                // An entry of another type makes the cast throw, which the catch turns into null
                // like any other failure.
                val entry = keyStore.getEntry(KEY_ALIAS_IDENTITY, null) as KeyStore.PrivateKeyEntry
                IdentityKeyPair(
                    publicKey = entry.certificate.publicKey.encoded,
                    privateKey = entry.privateKey.encoded
                )
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun performX3DH(
        ourIdentityKeyPair: IdentityKeyPair,
        theirIdentityKey: ByteArray,
        theirSignedPreKey: ByteArray
    ): ByteArray {
        // SHA-256(ourPrivateKey || theirIdentityKey || theirSignedPreKey); no actual DH agreement is performed
        val dh1 = ourIdentityKeyPair.privateKey + theirIdentityKey
        val dh2 = dh1 + theirSignedPreKey
        // The 32-byte result matches the key size that encryptMessage and decryptMessage use, and
        // can also serve as sharedSecret for deriveKey.
        return sha256(dh2)
    }
}
