/*
 * Converts Room conversation and message rows into the messaging API models and stores outgoing
 * messages. Both reads take only the first emission of the DAO flows, so each call returns a
 * one-time snapshot, not live updates. Sending writes the message row first and then updates the
 * conversation's last-message fields, both with one timestamp.
 */
package com.garneto.feature.messaging.impl

import com.garneto.core.database.dao.ConversationDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.model.Conversation
import com.garneto.core.model.DeliveryStatus
import com.garneto.core.model.Message
import com.garneto.feature.messaging.api.MessagingRepository
import java.util.UUID
import kotlinx.coroutines.flow.first

/**
 * MessagingRepository over the Room tables `conversations` and `messages`. Sent messages are stored
 * as the active profile's own (still SENDING: nothing here transmits them).
 */
class MessagingRepositoryImpl(
    private val conversationDao: ConversationDao,
    private val profileDao: ProfileDao,
) : MessagingRepository {

    override suspend fun getConversations(userId: String): List<Conversation> =
        conversationDao.observeByProfile(userId).first().map {
            // Participant ids come from splitting the stored name on commas, so "a,b" gives [a,
            // b]. A missing preview becomes "" and a missing time becomes 0.
            Conversation(
                id = it.id,
                participantIds = it.name.split(","),
                lastMessagePreview = it.lastMessage ?: "",
                lastMessageAt = it.lastMessageAt ?: 0L,
                unreadCount = it.unreadCount,
            )
        }

    override suspend fun getMessages(conversationId: String): List<Message> =
        conversationDao.observeMessages(conversationId).first().map {
            // A stored status string that matches no DeliveryStatus name falls back to SENT.
            // isIncoming is the inverse of isFromMe.
            Message(
                id = it.id,
                conversationId = it.conversationId,
                senderId = it.senderId,
                content = it.content ?: "",
                isIncoming = !it.isFromMe,
                timestamp = it.createdAt,
                deliveryStatus = DeliveryStatus.entries.firstOrNull { s -> s.name == it.deliveryStatus } ?: DeliveryStatus.SENT,
            )
        }

    override suspend fun sendMessage(conversationId: String, text: String) {
        // One timestamp serves as the message's createdAt and as the conversation's last-message
        // time, so the two agree.
        val now = System.currentTimeMillis()
        // With no active profile the sender id is left blank and the insert still runs.
        conversationDao.insertMessage(
            com.garneto.core.database.entity.Message(
                id = UUID.randomUUID().toString(),
                conversationId = conversationId,
                senderId = profileDao.getActive()?.id ?: "",
                content = text,
                isFromMe = true,
                createdAt = now,
            )
        )
        // This runs only after the insert returns. If the insert throws, the conversation summary
        // is left unchanged.
        conversationDao.updateLastOwnMessage(conversationId, text, now)
    }
}
