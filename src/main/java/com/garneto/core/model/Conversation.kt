/*
 * Immutable conversation summary: participants, latest preview and timestamp, unread count
 * defaulting to zero.
 */
package com.garneto.core.model

data class Conversation(
    val id: String,
    val participantIds: List<String>,
    val lastMessagePreview: String,
    val lastMessageAt: Long,
    val unreadCount: Int = 0,
    val essentia: String? = null
)
