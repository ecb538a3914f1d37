package com.garneto.feature.messaging.impl

import com.garneto.core.model.Conversation

// Lambdas for LazyColumn item parameters
internal object MessagingScreenConversationKey : (Conversation) -> Any { override fun invoke(conversation: Conversation) = conversation.id }
