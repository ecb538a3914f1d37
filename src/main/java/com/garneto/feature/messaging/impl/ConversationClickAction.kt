/*
 * Binds one conversation to a click handler and passes only that conversation's id when clicked.
 */
package com.garneto.feature.messaging.impl

import com.garneto.core.model.Conversation

internal class ConversationClickAction(private val onConversationClick: (String) -> Unit, private val conversation: Conversation) : () -> Unit { override fun invoke() { onConversationClick(conversation.id) } }
