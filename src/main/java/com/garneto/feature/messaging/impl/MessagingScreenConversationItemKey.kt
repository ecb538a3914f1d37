/*
 * Looks up the conversation at an index and returns the key that the supplied function derives
 * from it.
 */
package com.garneto.feature.messaging.impl

import com.garneto.core.model.Conversation

class MessagingScreenConversationItemKey(private val key: (Conversation) -> Any, private val items: List<Conversation>) : (Int) -> Any { override fun invoke(index: Int) = key(items[index]) }
