/*
 * Adapts a per-message content type function to the index-based lookup that lazy lists take.
 */
package com.garneto.feature.messaging.impl

import com.garneto.core.model.Message

class ChatScreenItemContentType(private val contentType: (Message) -> Any?, private val items: List<Message>) : (Int) -> Any? { override fun invoke(index: Int) = contentType(items[index]) }
