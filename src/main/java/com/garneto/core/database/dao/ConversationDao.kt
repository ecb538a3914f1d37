/*
 * Room access to conversations and their messages. Inserting a message leaves its conversation
 * untouched, so callers pair insertMessage with updateLastMessage for received messages or
 * updateLastOwnMessage for their own, and markAllRead clears the unread counter.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.garneto.core.database.entity.Conversation
import com.garneto.core.database.entity.Message

import kotlinx.coroutines.flow.Flow

@Dao
interface ConversationDao {

    @Insert
    suspend fun insertMessage(message: Message)

    /**
     * Messages come oldest first, unlike conversations, which list latest activity first.
     */
    @Query("SELECT * FROM messages WHERE conversationId = :conversationId ORDER BY timestamp ASC")
    fun observeMessages(conversationId: String): Flow<List<Message>>

    @Query("SELECT * FROM conversations WHERE profileId = :profileId ORDER BY lastMessageAt DESC")
    fun observeByProfile(profileId: String): Flow<List<Conversation>>

    /**
     * Each call adds one to unreadCount, so three received messages give 3 until markAllRead; an
     * unknown conversationId updates no row.
     */
    @Query("UPDATE conversations SET lastMessage = :lastMessage, lastMessageAt = :timestamp, unreadCount = unreadCount + 1 WHERE id = :conversationId")
    suspend fun updateLastMessage(conversationId: String, lastMessage: String, timestamp: Long)

    /** The user's own message: shown as the last one, not counted as unread. */
    @Query("UPDATE conversations SET lastMessage = :lastMessage, lastMessageAt = :timestamp WHERE id = :conversationId")
    suspend fun updateLastOwnMessage(conversationId: String, lastMessage: String, timestamp: Long)

    @Query("UPDATE conversations SET unreadCount = 0 WHERE id = :conversationId")
    suspend fun markAllRead(conversationId: String)

    @Insert
    suspend fun insertConversation(conversation: Conversation)
}
