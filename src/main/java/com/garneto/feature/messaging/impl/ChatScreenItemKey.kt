/*
 * Maps a list index to the key that the supplied function derives for that message.
 */
package com.garneto.feature.messaging.impl

import com.garneto.core.model.Message

class ChatScreenItemKey(private val key: (Message) -> Any, private val items: List<Message>) : (Int) -> Any { override fun invoke(index: Int) = key(items[index]) }
