/*
 * Turns a per-conversation content type function into the index-based lookup that lazy lists take,
 * and the index must be in range.
 */
package com.garneto.feature.messaging.impl

import com.garneto.core.model.Conversation

class MessagingScreenConversationContentType(private val contentType: (Conversation) -> Any?, private val items: List<Conversation>) : (Int) -> Any? { override fun invoke(index: Int) = contentType(items[index]) }
