/*
 * Exposes the active profile's conversation list and the open chat's messages to the UI.
 * Conversations follow the active profile id through flatMapLatest, so switching profile cancels
 * the old query and starts a new one. Messages are a plain state that changes only when
 * loadMessages or sendMessage finishes its coroutine in viewModelScope.
 */
package com.garneto.feature.messaging.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.ConversationDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.model.Conversation
import com.garneto.core.model.Message
import com.garneto.feature.messaging.api.MessagingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class MessagingViewModel @Inject constructor(
  private val conversationDao: ConversationDao,
  profileDao: ProfileDao,
) : ViewModel() {

  /**
   * With no active profile the list is empty; upstream collection stops five seconds after the
   * last subscriber leaves, so a quick resubscribe keeps it running.
   */
  val conversations: StateFlow<List<Conversation>> = profileDao.getActiveFlow()
    .map { it?.id }
    .flatMapLatest { profileId ->
      if (profileId == null) flowOf(emptyList())
      else conversationDao.observeByProfile(profileId)
    }
    .map { rows -> rows.map { it.toModel() } }
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

  private val repository: MessagingRepository = MessagingRepositoryImpl(conversationDao, profileDao)

  /** Messages of the open chat, read again through the repository after each send. */
  private val _messages = MutableStateFlow<List<Message>>(emptyList())
  val messages: StateFlow<List<Message>> = _messages

  fun loadMessages(conversationId: String) {
    viewModelScope.launch { _messages.value = repository.getMessages(conversationId) }
  }

  fun sendMessage(conversationId: String, text: String) {
    viewModelScope.launch {
      repository.sendMessage(conversationId, text)
      // The list is read again only after the send returns, so the state always mirrors the
      // repository's result rather than a locally appended copy.
      _messages.value = repository.getMessages(conversationId)
    }
  }

  /**
   * participantIds come from splitting name on commas, so "a,b" gives ["a", "b"] and an empty name
   * gives [""]; a null preview becomes "" and a null time 0L.
   */
  private fun com.garneto.core.database.entity.Conversation.toModel() = Conversation(
    id = id,
    participantIds = name.split(","),
    lastMessagePreview = lastMessage ?: "",
    lastMessageAt = lastMessageAt ?: 0L,
    unreadCount = unreadCount,
  )
}
