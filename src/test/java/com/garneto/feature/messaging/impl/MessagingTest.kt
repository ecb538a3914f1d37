package com.garneto.feature.messaging.impl

import android.content.Context
import com.garneto.app.AppParts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.entity.Conversation
import com.garneto.core.database.entity.Message as MessageRow
import com.garneto.core.model.DeliveryStatus
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.designsystem.R
import com.garneto.testing.ComposeActivityRule
import com.garneto.testing.TestViewModelOwner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test fun conversationListToChatSendShowsTheMessageAndStoresIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val conversations = DatabaseModule.provideConversationDao(AppParts(context).db)
        val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
        runBlocking {
            profiles.insert(ProfileEntity("p1", "Casa", "FAMILY", "HOGAR", null, 0.0, 0.0, 200, "STANDARD", null, null, null,
                null, null, false, true, true, false, false, true, "HD", 1, null, true))
            conversations.insertConversation(Conversation("v1", "p1", "ana,beto", "GROUP", createdAt = 1))
        }
        val owner = TestViewModelOwner(MessagingViewModel_Factory.newInstance(conversations, profiles))
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                var chat by remember { mutableStateOf<String?>(null) }
                chat?.let { ChatScreen(it) } ?: MessagingScreen(onConversationClick = { chat = it })
            }
        }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("ana, beto").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("ana, beto").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("hola")
        compose.onNodeWithContentDescription(context.getString(R.string.a11y_send)).performClick()

        // The bubble: the text with its delivery label (the field is cleared).
        val sending = context.getString(R.string.delivery_sending)
        compose.waitUntil(5_000) { compose.onAllNodesWithText(sending).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("hola").assertExists()
        assertEquals("hola", runBlocking { conversations.observeByProfile("p1").first().single().lastMessage })
        assertEquals("p1", runBlocking { conversations.observeMessages("v1").first().single().senderId })
    }

    @Test fun conversationAndMessageRowsMapToTheModel() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val conversations = DatabaseModule.provideConversationDao(AppParts(context).db)
        val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
        conversations.insertConversation(Conversation("v1", "p1", "", "DIRECT", createdAt = 1))
        conversations.insertMessage(MessageRow("m1", "v1", "ana", "hola", isFromMe = false, deliveryStatus = "READ", createdAt = 2))
        conversations.insertMessage(MessageRow("m2", "v1", "p1", null, isFromMe = true, deliveryStatus = "?", createdAt = 3))
        val repository = MessagingRepositoryImpl(conversations, profiles)

        // An empty name is one empty participant; a missing last message is "" at 0.
        assertEquals(listOf(com.garneto.core.model.Conversation("v1", listOf(""), "", 0L)), repository.getConversations("p1"))
        assertEquals(listOf(Triple(true, "hola", DeliveryStatus.READ), Triple(false, "", DeliveryStatus.SENT)),
            repository.getMessages("v1").map { Triple(it.isIncoming, it.content, it.deliveryStatus) })
    }
}
