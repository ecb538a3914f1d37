/*
 * Renders the messaging feature in Compose: a conversation list, a single-conversation chat view,
 * and the bubble drawn for each message. MessagingScreen and ChatScreen each get a
 * MessagingViewModel through Hilt and collect its state flows in a lifecycle-aware way, but a list
 * passed in as a parameter replaces the view model's data. Tapping a ConversationItem only reports
 * the conversation id upward, so moving to ChatScreen is up to the caller. ChatScreen asks the
 * view model to load messages for its id and keeps the draft text in local state. On send, it
 * hands the text first to the view model and then to the onSendMessage callback, and only then
 * clears the field.
 */
package com.garneto.feature.messaging.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garneto.core.common.formatTimeOnly
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.Radius
import com.garneto.core.designsystem.Status
import com.garneto.core.designsystem.StatusDot
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.model.Conversation
import com.garneto.core.model.DeliveryStatus
import com.garneto.core.model.Message
import androidx.compose.ui.res.stringResource
import java.util.Locale

@Composable
fun MessagingScreen(
    conversations: List<Conversation>? = null,
    onConversationClick: (String) -> Unit = {},
    onBack: () -> Unit = {},
) {
    // hiltViewModel is scoped to the nearest ViewModelStoreOwner, such as a navigation back stack
    // entry, so this screen and ChatScreen share one instance only when they sit under the same
    // owner.
    val viewModel: MessagingViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
    // otherwise keeps the last value it received.
    val vmConversations by viewModel.conversations.collectAsStateWithLifecycle()
    // Explicitly passed conversations take precedence over the view model's
    val displayConversations = conversations ?: vmConversations

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary),
    ) {
        // ── Top Bar ────────────────────────────────────
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AlefColors.surface)
                .padding(AlefSpacing.md),
        ) {
            Text(
                text = stringResource(R.string.nav_messages),
                style = MaterialTheme.typography.headlineMedium,
                color = AlefColors.textPrimary,
            )
        }

        // ── Conversation List ──────────────────────
        if (displayConversations.isEmpty()) {
            // Shown for an explicitly passed empty list too, because only null falls back to the
            // view model. Passing emptyList() therefore shows this message even when the view
            // model holds conversations.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(R.string.messages_empty_title),
                        style = MaterialTheme.typography.bodyLarge,
                        color = AlefColors.textMuted,
                    )
                    Spacer(modifier = Modifier.height(AlefSpacing.sm))
                    Text(
                        text = stringResource(R.string.messages_empty_subtitle),
                        style = MaterialTheme.typography.bodySmall,
                        color = AlefColors.textMuted,
                    )
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(AlefSpacing.md),
                verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
            ) {
                // Keys must be unique within the list, since LazyColumn throws on a duplicate key.
                // Keying by id keeps each item's composition state attached to its conversation
                // when the list reorders.
                items(displayConversations, key = { it.id }) { conversation ->
                    ConversationItem(
                        conversation = conversation,
                        onClick = { onConversationClick(conversation.id) },
                    )
                }

                // Adds an extra xxl of empty space after the last card, inside the scrollable
                // content.
                item { Spacer(modifier = Modifier.height(AlefSpacing.xxl)) }
            }
        }
    }
}

@Composable
internal fun ConversationItem(
    conversation: Conversation,
    onClick: () -> Unit = {},
) {
    // Modifier order matters here: clip comes before background, so the fill is rounded. clickable
    // comes before padding, so the whole card, padding included, takes taps and its ripple is
    // clipped to the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radius.lg))
            .background(AlefColors.surface)
            .clickable(onClick = onClick)
            .padding(AlefSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Avatar
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(AlefColors.brandPrimary.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center,
        ) {
            // Takes the first two characters of the first participant id and uppercases them with
            // Locale.ROOT, so the result does not depend on the device language. For example,
            // ["xy42", "ab"] gives "XY", and ["q"] gives "Q". An empty participant list gives
            // "??".
            Text(
                text = conversation.participantIds.firstOrNull()?.take(2)?.uppercase(Locale.ROOT) ?: "??",
                style = MaterialTheme.typography.labelLarge,
                color = AlefColors.brandPrimary,
            )
        }

        Spacer(modifier = Modifier.width(AlefSpacing.md))

        // weight(1f) gives this column all the width left after the 48dp avatar and the spacer.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Lists every participant id joined by ", ". For example, ["ab", "cd"] shows "ab,
                // cd".
                Text(
                    text = conversation.participantIds.joinToString(", "),
                    style = MaterialTheme.typography.bodyMedium,
                    color = AlefColors.textPrimary,
                )
                Text(
                    text = formatTimeOnly(conversation.lastMessageAt),
                    style = MaterialTheme.typography.labelSmall,
                    color = AlefColors.textMuted,
                )
            }

            Spacer(modifier = Modifier.height(2.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the preview take the remaining width, so the unread badge stays
                // pinned at the end of the row.
                Text(
                    text = conversation.lastMessagePreview,
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textSecondary,
                    modifier = Modifier.weight(1f),
                )

                // The badge appears only for a count above zero, so zero or negative counts show
                // nothing. The circle stays a fixed 20dp whatever the number of digits.
                if (conversation.unreadCount > 0) {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .background(AlefColors.brandPrimary),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = conversation.unreadCount.toString(),
                            style = MaterialTheme.typography.labelSmall,
                            color = AlefColors.bgPrimary,
                        )
                    }
                }
            }
        }
    }
}

// ── Chat Screen ────────────────────────────────────────────────

@Composable
fun ChatScreen(
    conversationId: String,
    messages: List<Message>? = null,
    onSendMessage: (String) -> Unit = {},
    onBack: () -> Unit = {},
) {
    // As in MessagingScreen, explicitly passed messages take precedence over the view model's.
    val viewModel: MessagingViewModel = hiltViewModel()
    // Runs on first composition and again whenever conversationId changes. Each time, the previous
    // coroutine is cancelled before loadMessages is called for the new id.
    LaunchedEffect(conversationId) { viewModel.loadMessages(conversationId) }
    val vmMessages by viewModel.messages.collectAsStateWithLifecycle()
    // As with conversations, only a null parameter falls back to the view model's messages. An
    // empty list passed in shows an empty chat.
    val displayMessages = messages ?: vmMessages
    // remember keeps the draft across recompositions but not across configuration changes or
    // process death, which would need rememberSaveable.
    var inputText by remember { mutableStateOf("") }
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary),
    ) {
        // Header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AlefColors.surface)
                .padding(AlefSpacing.sm),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = stringResource(R.string.a11y_back),
                        tint = AlefColors.textPrimary,
                    )
                }
                Column {
                    Text(
                        text = stringResource(R.string.chat_title),
                        style = MaterialTheme.typography.bodyMedium,
                        color = AlefColors.textPrimary,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // The secure dot and the encrypted label are fixed in the header and do not depend
                // on the conversation or on any view model state.
                StatusDot(Status.SECURE)
                Spacer(modifier = Modifier.width(AlefSpacing.sm))
                Text(
                    text = stringResource(R.string.chat_encrypted),
                    style = MaterialTheme.typography.labelSmall,
                    color = AlefColors.success,
                )
            }
        }

        // Messages
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(AlefSpacing.md),
            verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
        ) {
            items(displayMessages, key = { it.id }) { message ->
                MessageBubble(message)
            }
        }

        // Input
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AlefColors.surface)
                .padding(AlefSpacing.md),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // BasicTextField draws no Material chrome, so the rounded background, padding and
                // placeholder all come from this modifier chain and the decorationBox.
                BasicTextField(
                    value = inputText,
                    onValueChange = { inputText = it },
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(Radius.xl))
                        .background(AlefColors.surfaceElevated)
                        .padding(12.dp),
                    textStyle = MaterialTheme.typography.bodyMedium.copy(
                        color = AlefColors.textPrimary
                    ),
                    cursorBrush = SolidColor(AlefColors.brandPrimary),
                    decorationBox = { innerTextField ->
                        if (inputText.isEmpty()) {
                            // The placeholder is composed before innerTextField inside the same
                            // box, so the field draws over it. It disappears as soon as inputText
                            // holds a single character.
                            Text(
                                text = stringResource(R.string.message_placeholder),
                                style = MaterialTheme.typography.bodyMedium,
                                color = AlefColors.textMuted,
                            )
                        }
                        innerTextField()
                    },
                )
                Spacer(modifier = Modifier.width(AlefSpacing.sm))
                // The isNotBlank guard ignores whitespace-only drafts and leaves them in the
                // field. Accepted text is passed on untrimmed, so " hi " is sent with its spaces.
                // The view model is called before the callback, and the field is cleared last, so
                // both receive the same text.
                IconButton(
                    onClick = {
                        if (inputText.isNotBlank()) {
                            viewModel.sendMessage(conversationId, inputText)
                            onSendMessage(inputText)
                            inputText = ""
                        }
                    }
                ) {
                    // The tint uses the same isNotBlank test as the click handler, so the icon
                    // looks active exactly when a tap would send.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = stringResource(R.string.a11y_send),
                        tint = if (inputText.isNotBlank())
                            AlefColors.brandPrimary else AlefColors.textMuted,
                    )
                }
            }
        }
    }
}

// ── Message Bubble ─────────────────────────────────────────────

@Composable
internal fun MessageBubble(message: Message) {
    // Start and End follow the layout direction, so incoming messages sit on the leading side and
    // outgoing ones on the trailing side, in both left-to-right and right-to-left locales.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (message.isIncoming) Arrangement.Start else Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // widthIn caps the bubble at 280dp, so long messages wrap instead of spanning the row. The
        // bottom corner on the sender's side is square: bottomStart for incoming messages and
        // bottomEnd for outgoing ones.
        Box(
            modifier = Modifier
                .widthIn(max = 280.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = Radius.lg,
                        topEnd = Radius.lg,
                        bottomStart = if (message.isIncoming) 0.dp else Radius.lg,
                        bottomEnd = if (message.isIncoming) Radius.lg else 0.dp,
                    )
                )
                .background(
                    if (message.isIncoming) AlefColors.surfaceElevated
                    else AlefColors.brandPrimary.copy(alpha = 0.8f)
                )
                .padding(AlefSpacing.md),
        ) {
            Column {
                Text(
                    text = message.content,
                    style = MaterialTheme.typography.bodyMedium,
                    color = AlefColors.textPrimary,
                )
                Spacer(modifier = Modifier.height(2.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AlefSpacing.xs),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = formatTimeOnly(message.timestamp),
                        style = MaterialTheme.typography.labelSmall,
                        color = AlefColors.textMuted,
                    )
                    // The delivery label is shown only on outgoing messages, so incoming bubbles
                    // show just the time.
                    if (!message.isIncoming) {
                        // This when has no else branch, so it is exhaustive over DeliveryStatus,
                        // and adding a new enum value will not compile until it is mapped here.
                        val deliveryLabel = when (message.deliveryStatus) {
                            DeliveryStatus.SENDING -> stringResource(R.string.delivery_sending)
                            DeliveryStatus.SENT -> stringResource(R.string.delivery_sent)
                            DeliveryStatus.DELIVERED -> stringResource(R.string.delivery_delivered)
                            DeliveryStatus.READ -> stringResource(R.string.delivery_delivered)
                            DeliveryStatus.FAILED -> stringResource(R.string.delivery_failed)
                        }
                        // Only DELIVERED gets the success colour, and every other status is drawn
                        // muted.
                        Text(
                            text = deliveryLabel,
                            style = MaterialTheme.typography.labelSmall,
                            color = if (message.deliveryStatus == DeliveryStatus.DELIVERED)
                                AlefColors.success else AlefColors.textMuted,
                        )
                    }
                }
            }
        }
    }
}
