/*
 * Stores and reads chat conversations and their messages in a Room SQLite database: writes turn
 * each entity into numbered statement parameters, and reads rebuild each entity column by column
 * from a cursor. The constructor builds two insert adapters and three shared update statements
 * once. Each suspend method runs one of them through CoroutinesRoom.execute inside its own
 * transaction, so a write that throws rolls back. The two observe methods return Flows that rerun
 * their SELECT whenever Room reports a change to the conversations or messages table, so writes
 * made through this DAO reach collectors without any extra call. The column order in each INSERT,
 * its bind method and the matching entity constructor call must stay aligned.
 */
package com.garneto.core.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garneto.core.database.entity.Conversation;
import com.garneto.core.database.entity.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl implements ConversationDao {
  // Database that every statement, transaction and cursor here goes through; its table-change
  // notifications also drive the two Flows.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertConversation call, so the INSERT text
  // is compiled only when first needed.
  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  // Counterpart of the conversation adapter for the messages table, used only by insertMessage.
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  // Shared compiled UPDATE that also raises unreadCount. Each call acquires it and releases it
  // after use, so two calls running at once do not bind over each other's arguments.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMessage;

  // Shared compiled UPDATE over the messages table, acquired and released once per markAllRead
  // call.
  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  // Shared compiled UPDATE like the unread-raising one but without the counter change, acquired
  // and released per updateLastOwnMessage call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastOwnMessage;

  // Only creates the statement objects; no SQL runs here. Each createQuery string is used when its
  // statement is first compiled.
  public ConversationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes on a key is deleted and this one written in its
        // place. Inserting a conversation whose id already exists therefore overwrites every
        // column, including unreadCount, lastMessage and the chain counters, with the entity's
        // current values. The 23 placeholders are filled by position in bind below.
        return "INSERT OR REPLACE INTO `conversations` (`id`,`profileId`,`name`,`type`,`participantId`,`participantName`,`conversationKey`,`theirRatchetKey`,`safetyNumber`,`isSafetyNumberVerified`,`disappearingTtlSeconds`,`sendChainKey`,`receiveChainKey`,`sendMessageNumber`,`receiveMessageNumber`,`previousChainLength`,`lastMessage`,`lastMessageAt`,`unreadCount`,`isArchived`,`isMuted`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes are 1-based and follow the column list in createQuery exactly. Moving
      // a column in one place without the other would store values under the wrong column; for
      // example, isMuted must stay at index 21.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Conversation entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getType());
        // Each nullable field is checked so that SQL NULL, not a default such as an empty string
        // or zero, is stored; the read side turns NULL back into null.
        if (entity.getParticipantId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getParticipantId());
        }
        if (entity.getParticipantName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParticipantName());
        }
        // Byte-array fields are stored as BLOB columns and read back with getBlob.
        if (entity.getConversationKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getConversationKey());
        }
        if (entity.getTheirRatchetKey() == null) {
          statement.bindNull(8);
        } else {
          statement.bindBlob(8, entity.getTheirRatchetKey());
        }
        if (entity.getSafetyNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSafetyNumber());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = entity.isSafetyNumberVerified() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (entity.getDisappearingTtlSeconds() == null) {
          statement.bindNull(11);
        } else {
          // The boxed Integer is unboxed to a long only after the null check, so a null TTL never
          // reaches the unboxing.
          statement.bindLong(11, entity.getDisappearingTtlSeconds());
        }
        if (entity.getSendChainKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindBlob(12, entity.getSendChainKey());
        }
        if (entity.getReceiveChainKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindBlob(13, entity.getReceiveChainKey());
        }
        // These three counters are primitive ints, so they are always bound with no null branch
        // and widened to long.
        statement.bindLong(14, entity.getSendMessageNumber());
        statement.bindLong(15, entity.getReceiveMessageNumber());
        statement.bindLong(16, entity.getPreviousChainLength());
        if (entity.getLastMessage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLastMessage());
        }
        if (entity.getLastMessageAt() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getLastMessageAt());
        }
        // unreadCount is stored exactly as the entity holds it. Re-inserting a conversation
        // replaces any count that updateLastMessage raised in the meantime.
        statement.bindLong(19, entity.getUnreadCount());
        final int _tmp_1 = entity.isArchived() ? 1 : 0;
        statement.bindLong(20, _tmp_1);
        final int _tmp_2 = entity.isMuted() ? 1 : 0;
        statement.bindLong(21, _tmp_2);
        // createdAt is primitive and always present; updatedAt below is boxed and may be NULL.
        statement.bindLong(22, entity.getCreatedAt());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getUpdatedAt());
        }
      }
    };
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same replacement rule as for conversations: a message whose key already exists is
        // deleted and rewritten with all 23 values from the entity.
        return "INSERT OR REPLACE INTO `messages` (`id`,`conversationId`,`senderId`,`content`,`contentCiphertext`,`contentNonce`,`contentAuthTag`,`contentType`,`ephemeralPublicKey`,`chainKey`,`chainCounter`,`repliedToMessageId`,`disappearingAtMs`,`sealedSenderPublicKey`,`isFromMe`,`isRead`,`isDelivered`,`deliveryStatus`,`essentiaTag`,`createdAt`,`sentAt`,`deliveredAt`,`readAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Message entity) {
        // Positions 1 to 23 mirror the column list above. The observeMessages constructor call
        // relies on the same column set.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getConversationId());
        statement.bindString(3, entity.getSenderId());
        if (entity.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContent());
        }
        // The three content blobs are each checked separately, so a message can hold any mix of
        // them as NULL.
        if (entity.getContentCiphertext() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, entity.getContentCiphertext());
        }
        if (entity.getContentNonce() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getContentNonce());
        }
        if (entity.getContentAuthTag() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getContentAuthTag());
        }
        // contentType and deliveryStatus, further down, are bound with no null branch; the entity
        // getters for them are expected to return text.
        statement.bindString(8, entity.getContentType());
        if (entity.getEphemeralPublicKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindBlob(9, entity.getEphemeralPublicKey());
        }
        if (entity.getChainKey() == null) {
          statement.bindNull(10);
        } else {
          statement.bindBlob(10, entity.getChainKey());
        }
        // chainCounter is a primitive int and is always written, even when chainKey is NULL.
        statement.bindLong(11, entity.getChainCounter());
        if (entity.getRepliedToMessageId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getRepliedToMessageId());
        }
        if (entity.getDisappearingAtMs() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDisappearingAtMs());
        }
        if (entity.getSealedSenderPublicKey() == null) {
          statement.bindNull(14);
        } else {
          statement.bindBlob(14, entity.getSealedSenderPublicKey());
        }
        // The three message flags follow the same 1/0 encoding as the conversation flags and are
        // decoded with != 0 on read.
        final int _tmp = entity.isFromMe() ? 1 : 0;
        statement.bindLong(15, _tmp);
        final int _tmp_1 = entity.isRead() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        final int _tmp_2 = entity.isDelivered() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        statement.bindString(18, entity.getDeliveryStatus());
        if (entity.getEssentiaTag() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getEssentiaTag());
        }
        // createdAt is always bound because observeMessages sorts on it.
        statement.bindLong(20, entity.getCreatedAt());
        // The three delivery timestamps stay NULL until set, and the read side turns them back
        // into null Longs.
        if (entity.getSentAt() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getSentAt());
        }
        if (entity.getDeliveredAt() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getDeliveredAt());
        }
        if (entity.getReadAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getReadAt());
        }
      }
    };
    this.__preparedStmtOfUpdateLastMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The counter is raised inside SQL from the stored value, so no earlier read of the row
        // can go stale; for example, unreadCount 4 becomes 5. An id that matches no row changes
        // nothing and raises no error.
        final String _query = "UPDATE conversations SET lastMessage = ?, lastMessageAt = ?, unreadCount = unreadCount + 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastOwnMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the same two preview columns as the statement above but leaves unreadCount as it
        // is.
        final String _query = "UPDATE conversations SET lastMessage = ?, lastMessageAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Flags every message of one conversation as read in a single statement. Only the messages
        // table is written, so unreadCount in conversations is not changed by this call.
        final String _query = "UPDATE messages SET isRead = 1 WHERE conversationId = ?";
        return _query;
      }
    };
  }

  // The list is empty because every column maps straight to a SQLite text, integer or blob type,
  // so no type converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends the caller while Room runs the insert off the calling thread; true asks
  // CoroutinesRoom.execute to run it as a transaction.
  @Override
  public Object insertConversation(final Conversation conversation,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Calls must follow the order begin, insert, mark successful, end. endTransaction in
        // finally commits only if setTransactionSuccessful ran.
        __db.beginTransaction();
        try {
          __insertionAdapterOfConversation.insert(conversation);
          // If insert throws, this line is skipped and endTransaction rolls the write back,
          // leaving the table as it was.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes only the messages row; within this DAO, the conversation preview and unread count
  // change only through the update methods.
  @Override
  public Object insertMessage(final Message message, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessage.insert(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Records a new preview text and time on one conversation and raises its unread count by one, in
  // one transaction.
  @Override
  public Object updateLastMessage(final String conversationId, final String msg, final long ts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled statement, or a fresh one if another call holds it, so the
        // bindings below are not shared.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessage.acquire();
        // Arguments bind in SQL order: msg fills lastMessage, ts fills lastMessageAt and
        // conversationId fills the WHERE id.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, msg);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ts);
        _argIndex = 3;
        _stmt.bindString(_argIndex, conversationId);
        // The outer try makes sure the statement is released even if the transaction or the update
        // throws.
        try {
          __db.beginTransaction();
          try {
            // The row count is discarded, so a missing conversation id is not reported to the
            // caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing frees the statement for the next call; skipping it would make every later
          // call compile a new statement.
          __preparedStmtOfUpdateLastMessage.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same flow as updateLastMessage, but the SQL leaves unreadCount untouched; a conversation at 4
  // unread stays at 4.
  @Override
  public Object updateLastOwnMessage(final String conversationId, final String msg, final long ts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastOwnMessage.acquire();
        // Bound in the same order as the SQL: preview text, then time, then the WHERE id.
        _stmt.bindString(1, msg);
        _stmt.bindLong(2, ts);
        _stmt.bindString(3, conversationId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released in finally, as in updateLastMessage, so the shared statement is freed on both
          // success and failure.
          __preparedStmtOfUpdateLastOwnMessage.release(_stmt);
        }
      }
    }, $completion);
  }

  // Marks every message in the conversation as read in one transaction; a conversation with no
  // messages just updates zero rows.
  @Override
  public Object markAllRead(final String conversationId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
        int _argIndex = 1;
        // conversationId is the only argument and fills the WHERE clause.
        _stmt.bindString(_argIndex, conversationId);
        try {
          __db.beginTransaction();
          try {
            // All matching rows change at once, and any Flow watching the messages table reruns
            // its query afterwards.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkAllRead.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a cold Flow that runs nothing until collected. Room then runs the query off the
  // caller's thread and emits a fresh full list each time the conversations table changes,
  // including changes to other profiles' rows.
  @Override
  public Flow<List<Conversation>> observeByProfile(final String profileId) {
    // SQLite sorts NULL as the lowest value, so with DESC a conversation whose lastMessageAt is
    // null comes after all dated ones; times 300, null and 100 come out as 300, 100, null.
    final String _sql = "SELECT * FROM conversations WHERE profileId = ? ORDER BY lastMessageAt DESC";
    // The pooled query has one argument slot, bound once here. Every rerun of the Flow reuses the
    // same bound profileId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    // false means the query does not run in a transaction; the table array lists what the Flow
    // watches for invalidation.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"conversations"}, new Callable<List<Conversation>>() {
      @Override
      @NonNull
      public List<Conversation> call() throws Exception {
        // Runs the bound query again on each emission and gives back a fresh cursor that is closed
        // in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because of SELECT *, so the code does not depend on table
          // column order; a missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "participantId");
          final int _cursorIndexOfParticipantName = CursorUtil.getColumnIndexOrThrow(_cursor, "participantName");
          final int _cursorIndexOfConversationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationKey");
          final int _cursorIndexOfTheirRatchetKey = CursorUtil.getColumnIndexOrThrow(_cursor, "theirRatchetKey");
          final int _cursorIndexOfSafetyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "safetyNumber");
          final int _cursorIndexOfIsSafetyNumberVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isSafetyNumberVerified");
          final int _cursorIndexOfDisappearingTtlSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "disappearingTtlSeconds");
          final int _cursorIndexOfSendChainKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sendChainKey");
          final int _cursorIndexOfReceiveChainKey = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveChainKey");
          final int _cursorIndexOfSendMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMessageNumber");
          final int _cursorIndexOfReceiveMessageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMessageNumber");
          final int _cursorIndexOfPreviousChainLength = CursorUtil.getColumnIndexOrThrow(_cursor, "previousChainLength");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessage");
          final int _cursorIndexOfLastMessageAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageAt");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // The list is sized from the row count up front. A profile with no rows gives an empty
          // list, never null.
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Conversation _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpParticipantId;
            // Nullable columns are tested with isNull first, because getInt and getLong return 0
            // for NULL and a real zero could not be told apart.
            if (_cursor.isNull(_cursorIndexOfParticipantId)) {
              _tmpParticipantId = null;
            } else {
              _tmpParticipantId = _cursor.getString(_cursorIndexOfParticipantId);
            }
            final String _tmpParticipantName;
            if (_cursor.isNull(_cursorIndexOfParticipantName)) {
              _tmpParticipantName = null;
            } else {
              _tmpParticipantName = _cursor.getString(_cursorIndexOfParticipantName);
            }
            final byte[] _tmpConversationKey;
            if (_cursor.isNull(_cursorIndexOfConversationKey)) {
              _tmpConversationKey = null;
            } else {
              _tmpConversationKey = _cursor.getBlob(_cursorIndexOfConversationKey);
            }
            final byte[] _tmpTheirRatchetKey;
            if (_cursor.isNull(_cursorIndexOfTheirRatchetKey)) {
              _tmpTheirRatchetKey = null;
            } else {
              _tmpTheirRatchetKey = _cursor.getBlob(_cursorIndexOfTheirRatchetKey);
            }
            final String _tmpSafetyNumber;
            if (_cursor.isNull(_cursorIndexOfSafetyNumber)) {
              _tmpSafetyNumber = null;
            } else {
              _tmpSafetyNumber = _cursor.getString(_cursorIndexOfSafetyNumber);
            }
            final boolean _tmpIsSafetyNumberVerified;
            final int _tmp;
            // Any nonzero stored value reads as true, so 1 and also 2 both become true; only 0 is
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfIsSafetyNumberVerified);
            _tmpIsSafetyNumberVerified = _tmp != 0;
            final Integer _tmpDisappearingTtlSeconds;
            // Kept as a boxed Integer so a missing TTL stays null instead of becoming 0 seconds.
            if (_cursor.isNull(_cursorIndexOfDisappearingTtlSeconds)) {
              _tmpDisappearingTtlSeconds = null;
            } else {
              _tmpDisappearingTtlSeconds = _cursor.getInt(_cursorIndexOfDisappearingTtlSeconds);
            }
            final byte[] _tmpSendChainKey;
            if (_cursor.isNull(_cursorIndexOfSendChainKey)) {
              _tmpSendChainKey = null;
            } else {
              _tmpSendChainKey = _cursor.getBlob(_cursorIndexOfSendChainKey);
            }
            final byte[] _tmpReceiveChainKey;
            if (_cursor.isNull(_cursorIndexOfReceiveChainKey)) {
              _tmpReceiveChainKey = null;
            } else {
              _tmpReceiveChainKey = _cursor.getBlob(_cursorIndexOfReceiveChainKey);
            }
            final int _tmpSendMessageNumber;
            // Counters are read straight into ints with no null check, matching the way bind
            // always writes them.
            _tmpSendMessageNumber = _cursor.getInt(_cursorIndexOfSendMessageNumber);
            final int _tmpReceiveMessageNumber;
            _tmpReceiveMessageNumber = _cursor.getInt(_cursorIndexOfReceiveMessageNumber);
            final int _tmpPreviousChainLength;
            _tmpPreviousChainLength = _cursor.getInt(_cursorIndexOfPreviousChainLength);
            final String _tmpLastMessage;
            if (_cursor.isNull(_cursorIndexOfLastMessage)) {
              _tmpLastMessage = null;
            } else {
              _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            }
            final Long _tmpLastMessageAt;
            // A null time here is what places the row last in the DESC ordering above.
            if (_cursor.isNull(_cursorIndexOfLastMessageAt)) {
              _tmpLastMessageAt = null;
            } else {
              _tmpLastMessageAt = _cursor.getLong(_cursorIndexOfLastMessageAt);
            }
            final int _tmpUnreadCount;
            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            final boolean _tmpIsArchived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_1 != 0;
            final boolean _tmpIsMuted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_2 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // Arguments follow the entity constructor's parameter order, which matches the insert
            // column order; swapping two same-typed values such as the send and receive chain keys
            // would compile but mix up the data.
            _item = new Conversation(_tmpId,_tmpProfileId,_tmpName,_tmpType,_tmpParticipantId,_tmpParticipantName,_tmpConversationKey,_tmpTheirRatchetKey,_tmpSafetyNumber,_tmpIsSafetyNumberVerified,_tmpDisappearingTtlSeconds,_tmpSendChainKey,_tmpReceiveChainKey,_tmpSendMessageNumber,_tmpReceiveMessageNumber,_tmpPreviousChainLength,_tmpLastMessage,_tmpLastMessageAt,_tmpUnreadCount,_tmpIsArchived,_tmpIsMuted,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or row read throws.
          _cursor.close();
        }
      }

      // The pooled query stays in use for the whole life of the Flow because each rerun needs its
      // bound argument; it goes back to the pool only when this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Cold Flow like observeByProfile, but it watches the messages table and emits the full ordered
  // message list for one conversation on each change.
  @Override
  public Flow<List<Message>> observeMessages(final String conversationId) {
    // ASC gives oldest first; createdAt values 10, 30 and 20 come out as 10, 20, 30. Rows with
    // equal createdAt have no defined order between them.
    final String _sql = "SELECT * FROM messages WHERE conversationId = ? ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once; each rerun after a messages-table change queries the same conversationId.
    _statement.bindString(_argIndex, conversationId);
    // Any write to messages, including markAllRead on a different conversation, triggers a rerun
    // of this query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"messages"}, new Callable<List<Message>>() {
      @Override
      @NonNull
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based lookups again, so the table's column order can differ from the insert list
          // without breaking reads.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfContentCiphertext = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCiphertext");
          final int _cursorIndexOfContentNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "contentNonce");
          final int _cursorIndexOfContentAuthTag = CursorUtil.getColumnIndexOrThrow(_cursor, "contentAuthTag");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfEphemeralPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ephemeralPublicKey");
          final int _cursorIndexOfChainKey = CursorUtil.getColumnIndexOrThrow(_cursor, "chainKey");
          final int _cursorIndexOfChainCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "chainCounter");
          final int _cursorIndexOfRepliedToMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "repliedToMessageId");
          final int _cursorIndexOfDisappearingAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "disappearingAtMs");
          final int _cursorIndexOfSealedSenderPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sealedSenderPublicKey");
          final int _cursorIndexOfIsFromMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromMe");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
          final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
          final int _cursorIndexOfEssentiaTag = CursorUtil.getColumnIndexOrThrow(_cursor, "essentiaTag");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          // Sized from the row count; a conversation with no messages gives an empty list.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpConversationId;
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            final String _tmpSenderId;
            _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
            final String _tmpContent;
            // Each nullable text or blob is null-checked before reading, mirroring the bindNull
            // branches in the insert adapter.
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final byte[] _tmpContentCiphertext;
            if (_cursor.isNull(_cursorIndexOfContentCiphertext)) {
              _tmpContentCiphertext = null;
            } else {
              _tmpContentCiphertext = _cursor.getBlob(_cursorIndexOfContentCiphertext);
            }
            final byte[] _tmpContentNonce;
            if (_cursor.isNull(_cursorIndexOfContentNonce)) {
              _tmpContentNonce = null;
            } else {
              _tmpContentNonce = _cursor.getBlob(_cursorIndexOfContentNonce);
            }
            final byte[] _tmpContentAuthTag;
            if (_cursor.isNull(_cursorIndexOfContentAuthTag)) {
              _tmpContentAuthTag = null;
            } else {
              _tmpContentAuthTag = _cursor.getBlob(_cursorIndexOfContentAuthTag);
            }
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            final byte[] _tmpEphemeralPublicKey;
            if (_cursor.isNull(_cursorIndexOfEphemeralPublicKey)) {
              _tmpEphemeralPublicKey = null;
            } else {
              _tmpEphemeralPublicKey = _cursor.getBlob(_cursorIndexOfEphemeralPublicKey);
            }
            final byte[] _tmpChainKey;
            if (_cursor.isNull(_cursorIndexOfChainKey)) {
              _tmpChainKey = null;
            } else {
              _tmpChainKey = _cursor.getBlob(_cursorIndexOfChainKey);
            }
            // chainCounter is read as a plain int, so a row with a NULL chainKey still gets its
            // stored counter.
            final int _tmpChainCounter;
            _tmpChainCounter = _cursor.getInt(_cursorIndexOfChainCounter);
            final String _tmpRepliedToMessageId;
            if (_cursor.isNull(_cursorIndexOfRepliedToMessageId)) {
              _tmpRepliedToMessageId = null;
            } else {
              _tmpRepliedToMessageId = _cursor.getString(_cursorIndexOfRepliedToMessageId);
            }
            // Kept boxed so that no disappearing time stays null rather than turning into 0.
            final Long _tmpDisappearingAtMs;
            if (_cursor.isNull(_cursorIndexOfDisappearingAtMs)) {
              _tmpDisappearingAtMs = null;
            } else {
              _tmpDisappearingAtMs = _cursor.getLong(_cursorIndexOfDisappearingAtMs);
            }
            final byte[] _tmpSealedSenderPublicKey;
            if (_cursor.isNull(_cursorIndexOfSealedSenderPublicKey)) {
              _tmpSealedSenderPublicKey = null;
            } else {
              _tmpSealedSenderPublicKey = _cursor.getBlob(_cursorIndexOfSealedSenderPublicKey);
            }
            final boolean _tmpIsFromMe;
            final int _tmp;
            // The three flags decode with != 0, the inverse of the 1/0 encoding in bind.
            _tmp = _cursor.getInt(_cursorIndexOfIsFromMe);
            _tmpIsFromMe = _tmp != 0;
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_1 != 0;
            final boolean _tmpIsDelivered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelivered);
            _tmpIsDelivered = _tmp_2 != 0;
            final String _tmpDeliveryStatus;
            _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
            final String _tmpEssentiaTag;
            if (_cursor.isNull(_cursorIndexOfEssentiaTag)) {
              _tmpEssentiaTag = null;
            } else {
              _tmpEssentiaTag = _cursor.getString(_cursorIndexOfEssentiaTag);
            }
            final long _tmpCreatedAt;
            // createdAt is primitive and never null on read, matching the sort key of the query.
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpSentAt;
            if (_cursor.isNull(_cursorIndexOfSentAt)) {
              _tmpSentAt = null;
            } else {
              _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
            }
            final Long _tmpDeliveredAt;
            if (_cursor.isNull(_cursorIndexOfDeliveredAt)) {
              _tmpDeliveredAt = null;
            } else {
              _tmpDeliveredAt = _cursor.getLong(_cursorIndexOfDeliveredAt);
            }
            final Long _tmpReadAt;
            if (_cursor.isNull(_cursorIndexOfReadAt)) {
              _tmpReadAt = null;
            } else {
              _tmpReadAt = _cursor.getLong(_cursorIndexOfReadAt);
            }
            // Arguments follow the Message constructor order, which matches the 23-column insert
            // list.
            _item = new Message(_tmpId,_tmpConversationId,_tmpSenderId,_tmpContent,_tmpContentCiphertext,_tmpContentNonce,_tmpContentAuthTag,_tmpContentType,_tmpEphemeralPublicKey,_tmpChainKey,_tmpChainCounter,_tmpRepliedToMessageId,_tmpDisappearingAtMs,_tmpSealedSenderPublicKey,_tmpIsFromMe,_tmpIsRead,_tmpIsDelivered,_tmpDeliveryStatus,_tmpEssentiaTag,_tmpCreatedAt,_tmpSentAt,_tmpDeliveredAt,_tmpReadAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on both the normal and the exception path, while the pooled query
          // stays open for the next rerun.
          _cursor.close();
        }
      }

      // As in observeByProfile, the pooled query is returned only when this callable is finalized,
      // since every emission reuses its binding.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
