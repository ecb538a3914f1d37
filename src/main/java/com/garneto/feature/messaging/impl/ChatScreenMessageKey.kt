/*
 * Uses each message's id as its list key, so ids must be unique within one list.
 */
package com.garneto.feature.messaging.impl

import com.garneto.core.model.Message

internal object ChatScreenMessageKey : (Message) -> Any { override fun invoke(message: Message) = message.id }
