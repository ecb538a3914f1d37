/*
 * Renders the conversation row at a list index and wires its click to report that conversation's
 * id.
 */
package com.garneto.feature.messaging.impl

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garneto.core.model.Conversation

/**
 * A new ConversationClickAction is built on each call, so it captures whichever conversation is
 * currently at that index.
 */
class MessagingScreenConversationContent(private val items: List<Conversation>, private val onConversationClick: (String) -> Unit) { @Composable operator fun invoke(scope: LazyItemScope, index: Int) { val conversation = items[index]; ConversationItem(conversation, ConversationClickAction(onConversationClick, conversation)) } }
