/*
 * Encrypts and decrypts messages with one-time keys taken from SHA-256 hash chains seeded by a
 * shared root key. ratchetEncrypt steps the sending chain once per message and prefixes this
 * object's ratchet key and a counter. ratchetDecrypt reads that header and restarts the receiving
 * chain from the root key when the sender's ratchet key changes. It then steps forward to the
 * message number and derives that message's key. Each call relies on the chain keys, counters and
 * keys left by earlier calls.
 */
package com.garneto.core.security

import java.security.MessageDigest

/**
 * Hash-chain ratchet for per-message keys.
 * Each message uses a unique key derived from the current chain key.
 */
class DoubleRatchet(
    private var rootKey: ByteArray,
    private var theirRatchetKey: ByteArray
) {
    /**
     * Both chains start from the same root key, so the first sending and receiving keys match
     * until a ratchet-key change.
     */
    private var sendingChainKey: ByteArray = rootKey.copyOf()
    private var receivingChainKey: ByteArray = rootKey.copyOf()
    private var sendingMessageNumber: Int = 0
    private var receivingMessageNumber: Int = 0
    private var sendingRatchetKey: ByteArray = generateEphemeralKey()

    companion object {
        private const val MESSAGE_KEY_LENGTH = 32
        private const val CHAIN_KEY_LENGTH = 32
        
        fun initialize(
            rootKey: ByteArray,
            theirRatchetKey: ByteArray
        ): DoubleRatchet {
            return DoubleRatchet(rootKey, theirRatchetKey)
        }
    }

    private fun generateEphemeralKey(): ByteArray {
        return MessageCrypto.generateRandomBytes(32)
    }

    fun ratchetEncrypt(plaintext: ByteArray): ByteArray {
        val messageKey = deriveMessageKey(sendingChainKey)
        sendingChainKey = kdfChainKey(sendingChainKey)
        
        val encrypted = MessageCrypto.encryptMessage(plaintext, messageKey)
        MessageCrypto.zeroAllKeys(messageKey)
        
        // Prepend header: ratchet key + message number
        val header = sendingRatchetKey + intToBytes(sendingMessageNumber)
        sendingMessageNumber++
        
        return header + encrypted
    }

    fun ratchetDecrypt(encryptedMessage: ByteArray): ByteArray {
        // Extract header
        require(encryptedMessage.size > 40) { "Invalid message" }
        // Header layout: bytes 0–31 are the ratchet key, bytes 32–35 the big-endian message
        // number, and the rest is ciphertext.
        val headerRatchetKey = encryptedMessage.copyOfRange(0, 32)
        val messageNumber = bytesToInt(encryptedMessage.copyOfRange(32, 36))
        val ciphertext = encryptedMessage.copyOfRange(36, encryptedMessage.size)
        
        // Reset the receiving chain when the sender's ratchet key changes
        var newTheirRatchetKey = theirRatchetKey
        var newRootKey = rootKey
        var chainKey = receivingChainKey
        var expectedNumber = receivingMessageNumber
        // A new ratchet key restarts counting at zero on a chain derived from the root key; the
        // new root is stored only after decryption succeeds.
        if (!headerRatchetKey.contentEquals(theirRatchetKey)) {
            newTheirRatchetKey = headerRatchetKey.copyOf()
            expectedNumber = 0
            
            // Root key ratchet step
            val dhOutput = kdfRootKey(rootKey, headerRatchetKey)
            newRootKey = dhOutput.first
            chainKey = dhOutput.second
        }
        
        // Advance receiving chain if needed
        var skip = messageNumber - expectedNumber
        var tempChainKey = chainKey
        while (skip > 0) {
            tempChainKey = kdfChainKey(tempChainKey)
            skip--
        }
        
        val messageKey = deriveMessageKey(tempChainKey)
        
        val decrypted = MessageCrypto.decryptMessage(ciphertext, messageKey)
        MessageCrypto.zeroAllKeys(messageKey)
        
        // State is committed only after decryptMessage returns, so a throwing decryption changes
        // no field; the stored chain moves one step past the key just used.
        theirRatchetKey = newTheirRatchetKey
        rootKey = newRootKey
        receivingChainKey = kdfChainKey(tempChainKey)
        receivingMessageNumber = messageNumber + 1
        
        return decrypted
    }

    private fun kdfRootKey(rootKey: ByteArray, dhOutput: ByteArray): Pair<ByteArray, ByteArray> {
        // SHA-512 yields 64 bytes: the first 32 become the new root key, the last 32 the new
        // receiving chain key.
        val combined = MessageDigest.getInstance("SHA-512").digest(rootKey + dhOutput)
        val newRootKey = combined.copyOfRange(0, MESSAGE_KEY_LENGTH)
        val newChainKey = combined.copyOfRange(MESSAGE_KEY_LENGTH, CHAIN_KEY_LENGTH * 2)
        return Pair(newRootKey, newChainKey)
    }

    private fun kdfChainKey(chainKey: ByteArray): ByteArray {
        // The trailing 2 here and the 1 in deriveMessageKey make chain keys and message keys
        // different hashes of the same chain key.
        return sha256(chainKey + byteArrayOf(2))
    }

    private fun deriveMessageKey(chainKey: ByteArray): ByteArray {
        return sha256(chainKey + byteArrayOf(1)).copyOf(MESSAGE_KEY_LENGTH)
    }

    private fun sha256(data: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        return digest.digest(data)
    }

    /**
     * Big-endian, e.g. 258 becomes 00 00 01 02; bytesToInt masks each byte with 0xFF to reverse
     * this without sign extension.
     */
    private fun intToBytes(value: Int): ByteArray {
        return byteArrayOf(
            (value shr 24).toByte(),
            (value shr 16).toByte(),
            (value shr 8).toByte(),
            value.toByte()
        )
    }

    private fun bytesToInt(bytes: ByteArray): Int {
        return ((bytes[0].toInt() and 0xFF) shl 24) or
               ((bytes[1].toInt() and 0xFF) shl 16) or
               ((bytes[2].toInt() and 0xFF) shl 8) or
               (bytes[3].toInt() and 0xFF)
    }
}
