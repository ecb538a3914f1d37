package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * ახდენს კონკრეტული პროფილის ჩატურთიერთობის ფანჯრის (Thread) მონაცემებს და სესიის საიდენტიფიკაციო გასაღებებს,
 * რომლებიც საჭიროა Double Ratchet ალგორითმის შესასრულებლად.
 */
@Entity
data class Conversation(
    @PrimaryKey
    val id: String,
    val profileId: String,
    val name: String,
    val type: String,
    val participantId: String? = null,
    val participantName: String? = null,
    
    // --- E2EE Session (Double Ratchet Keys) ---
    /** საუბრის სიმეტრიული გასაღები. */
    val conversationKey: ByteArray? = null,
    /** მოპირდაპირე მხარის ბოლოდროინდელი პუბლიკური Ratchet გასაღები. */
    val theirRatchetKey: ByteArray? = null,
    /** კონტაქტის ვერიფიკაციის ნომერი. */
    val safetyNumber: String? = null,
    val isSafetyNumberVerified: Boolean = false,
    
    // --- Configurations ---
    /** გამქრალი შეტყობინებების (Disappearing Messages) ტაიმერი წამებში. */
    val disappearingTtlSeconds: Int? = null,
    
    // --- E2EE Ratchet State (დასაშიფრად/გასაშიფრად) ---
    val sendChainKey: ByteArray? = null,
    val receiveChainKey: ByteArray? = null,
    /** ჩვენ მიერ გაგზავნილი მონაკვეთების თანმიმდევრობა. */
    val sendMessageNumber: Int = 0,
    /** მიმღების მხრიდან მიღებული მონაკვეთების თანმიმდევრობა. */
    val receiveMessageNumber: Int = 0,
    /** წინა ჯაჭვის სიგრძე. */
    val previousChainLength: Int = 0,
    
    // --- UI State Cache ---
    val lastMessage: String? = null,
    val lastMessageAt: Long? = null,
    val unreadCount: Int = 0,
    val isArchived: Boolean = false,
    val isMuted: Boolean = false,

    // --- Meta ---
    val createdAt: Long,
    val updatedAt: Long? = null
) {
    /**
     * Equality uses id alone, so two copies that differ in keys, counters, unread count or preview
     * text compare equal. Equals cannot tell an updated row from its earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Conversation) return false

        return id == other.id
    }

    /**
     * Only id is hashed, which keeps this consistent with equals. The hash stays the same as
     * ratchet keys, counters and UI fields change.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * The public ratchet key is printed with contentToString, which lists each byte, e.g. [1, -2, 3],
     * instead of an identity hash. Secret keys print as *** when set. Null arrays print as null.
     */
    override fun toString(): String {
        return "Conversation(id=$id, profileId=$profileId, name=$name, type=$type, " +
               "participantId=$participantId, participantName=$participantName, " +
               "conversationKey=${conversationKey?.let { "***" }}, " +
               "theirRatchetKey=${theirRatchetKey?.contentToString()}, " +
               "safetyNumber=$safetyNumber, isSafetyNumberVerified=$isSafetyNumberVerified, " +
               "disappearingTtlSeconds=$disappearingTtlSeconds, " +
               "sendChainKey=${sendChainKey?.let { "***" }}, " +
               "receiveChainKey=${receiveChainKey?.let { "***" }}, " +
               "sendMessageNumber=$sendMessageNumber, receiveMessageNumber=$receiveMessageNumber, " +
               "previousChainLength=$previousChainLength, lastMessage=$lastMessage, " +
               "lastMessageAt=$lastMessageAt, unreadCount=$unreadCount, isArchived=$isArchived, " +
               "isMuted=$isMuted, createdAt=$createdAt, updatedAt=$updatedAt)"
    }
}
