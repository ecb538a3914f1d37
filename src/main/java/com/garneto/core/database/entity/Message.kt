/*
 * Room entity for one chat message, holding plaintext content alongside optional ciphertext,
 * nonce, auth tag and key fields; equality and hashing depend only on id, so copies differing in
 * delivery status compare equal.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Message(
    @PrimaryKey val id: String,
    val conversationId: String,
    val senderId: String,
    val content: String?,
    val contentCiphertext: ByteArray? = null,
    val contentNonce: ByteArray? = null,
    val contentAuthTag: ByteArray? = null,
    val contentType: String = "TEXT",
    val ephemeralPublicKey: ByteArray? = null,
    val chainKey: ByteArray? = null,
    val chainCounter: Int = 0,
    val repliedToMessageId: String? = null,
    val disappearingAtMs: Long? = null,
    val sealedSenderPublicKey: ByteArray? = null,
    val isFromMe: Boolean,
    val isRead: Boolean = false,
    val isDelivered: Boolean = false,
    val deliveryStatus: String = "SENDING",
    val essentiaTag: String? = null,
    val createdAt: Long,
    val sentAt: Long? = null,
    val deliveredAt: Long? = null,
    val readAt: Long? = null
) {
    // Messages are identified by id alone.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as Message
        // Comparing only id also sidesteps the ByteArray fields, which generated data-class
        // equality would compare by reference.
        return id == other.id
    }

    /**
     * Hashing id alone keeps hashCode consistent with equals, so hash sets and maps treat updated
     * copies as one message.
     */
    override fun hashCode(): Int = id.hashCode()
}
