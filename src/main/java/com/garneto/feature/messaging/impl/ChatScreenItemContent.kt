/*
 * Renders one chat message bubble in a lazy list slot by looking up the message at the given
 * position.
 */
package com.garneto.feature.messaging.impl

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garneto.core.model.Message

/**
 * An index outside items throws, so items must match the list's item count.
 */
class ChatScreenItemContent(private val items: List<Message>) { @Composable operator fun invoke(scope: LazyItemScope, index: Int) { val message = items[index]; MessageBubble(message) } }
