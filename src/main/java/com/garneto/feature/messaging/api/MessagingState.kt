/*
 * Immutable messaging state whose defaults give an empty list that is not loading.
 */
package com.garneto.feature.messaging.api

import com.garneto.core.model.Conversation

data class MessagingState(val conversations: List<Conversation> = emptyList(), val isLoading: Boolean = false)
