/*
 * Suspending contract for reading a user's conversations and a conversation's messages, and for
 * sending text into a conversation.
 */
package com.garneto.feature.messaging.api

import com.garneto.core.model.Conversation
import com.garneto.core.model.Message

interface MessagingRepository {
    suspend fun getConversations(userId: String): List<Conversation>
    suspend fun getMessages(conversationId: String): List<Message>
    /**
     * Returns nothing, so callers get no sent message back.
     */
    suspend fun sendMessage(conversationId: String, text: String)
}
