/*
 * Stores and reads presence rows, one per member, camera and time span, in the SQLite table
 * member_presence through Room, implementing MemberPresenceDao. The constructor builds reusable
 * insert, update and delete adapters and two shared delete statements, all tied to one
 * RoomDatabase. Each suspend method hands its work to CoroutinesRoom.execute, and every write runs
 * inside its own transaction. The two observe methods return Flows that rerun their query whenever
 * member_presence changes, while the get methods run one query and free their statement
 * afterwards. Every read builds each MemberPresence from six columns looked up by name.
 */
package com.garneto.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garneto.core.database.entity.MemberPresence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each write brackets its statement with beginTransaction, setTransactionSuccessful and
 * endTransaction in a finally block. If the statement throws, the success mark is never set and
 * endTransaction rolls the change back. Reads run without a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemberPresenceDao_Impl implements MemberPresenceDao {
  // The database that every adapter, shared statement and query in this class runs against; set
  // once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call, so the INSERT text is compiled
  // only when the adapter first needs it.
  private final EntityInsertionAdapter<MemberPresence> __insertionAdapterOfMemberPresence;

  private final EntityDeletionOrUpdateAdapter<MemberPresence> __deletionAdapterOfMemberPresence;

  private final EntityDeletionOrUpdateAdapter<MemberPresence> __updateAdapterOfMemberPresence;

  // A SharedSQLiteStatement hands out a compiled statement through acquire. Each caller must pass
  // it back through release so that the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByMember;

  public MemberPresenceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberPresence = new EntityInsertionAdapter<MemberPresence>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif binds NULL in place of a presenceId of 0, so an entity built with id 0 gets a key
        // chosen by SQLite instead of being stored with key 0. OR REPLACE means a clash on an
        // existing key overwrites that row instead of raising an error.
        return "INSERT OR REPLACE INTO `member_presence` (`presenceId`,`memberId`,`cameraId`,`firstSeenAt`,`lastSeenAt`,`durationSeconds`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MemberPresence entity) {
        // Positions 1 to 6 must follow the column order in the INSERT text above. Adding or
        // reordering a column means changing both in step.
        statement.bindLong(1, entity.getPresenceId());
        statement.bindString(2, entity.getMemberId());
        statement.bindString(3, entity.getCameraId());
        statement.bindLong(4, entity.getFirstSeenAt());
        statement.bindLong(5, entity.getLastSeenAt());
        statement.bindLong(6, entity.getDurationSeconds());
      }
    };
    this.__deletionAdapterOfMemberPresence = new EntityDeletionOrUpdateAdapter<MemberPresence>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the key is bound, so the other fields of the entity passed to delete have no
        // effect. An id that matches no row deletes nothing.
        return "DELETE FROM `member_presence` WHERE `presenceId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MemberPresence entity) {
        statement.bindLong(1, entity.getPresenceId());
      }
    };
    this.__updateAdapterOfMemberPresence = new EntityDeletionOrUpdateAdapter<MemberPresence>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception. The
        // transaction opened in update then ends without the success mark, so the change is rolled
        // back.
        return "UPDATE OR ABORT `member_presence` SET `presenceId` = ?,`memberId` = ?,`cameraId` = ?,`firstSeenAt` = ?,`lastSeenAt` = ?,`durationSeconds` = ? WHERE `presenceId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MemberPresence entity) {
        // presenceId is bound twice. Position 1 writes the key back to its current value, and
        // position 7 picks the row in WHERE. An entity whose id matches no row therefore updates
        // nothing.
        statement.bindLong(1, entity.getPresenceId());
        statement.bindString(2, entity.getMemberId());
        statement.bindString(3, entity.getCameraId());
        statement.bindLong(4, entity.getFirstSeenAt());
        statement.bindLong(5, entity.getLastSeenAt());
        statement.bindLong(6, entity.getDurationSeconds());
        statement.bindLong(7, entity.getPresenceId());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strictly less than, so a row whose lastSeenAt equals the cutoff
        // survives. For example, before = 1000 removes a row at 999 but keeps one at 1000.
        final String _query = "DELETE FROM member_presence WHERE lastSeenAt < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMember = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM member_presence WHERE memberId = ?";
        return _query;
      }
    };
  }

  // The list is empty because every column maps directly to a long, int or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final MemberPresence presence,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable in its transaction context. The returned Object
    // carries the suspend result back to the caller through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMemberPresence.insert(presence);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final MemberPresence presence,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows it deleted, and that count is discarded here, so
          // deleting a row that does not exist raises no error.
          __deletionAdapterOfMemberPresence.handle(presence);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final MemberPresence presence,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Like delete, this discards the affected-row count, so a caller cannot tell from the
          // result whether any row matched.
          __updateAdapterOfMemberPresence.handle(presence);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOlderThan(final long before, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction opens. The outer finally
        // releases it even when the delete or the transaction throws, so it is not lost to later
        // calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, before);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored, and a cutoff older than every row simply
            // removes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByMember(final String memberId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // This follows the same acquire, bind, execute and release pattern as deleteOlderThan. It
        // removes every row of this member from all cameras in one statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMember.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, memberId);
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
          __preparedStmtOfDeleteByMember.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<MemberPresence>> observeByCamera(final String cameraId, final int limit) {
    // Rows come newest first by lastSeenAt. In SQLite a negative LIMIT sets no cap, and a limit of
    // 0 yields an empty list.
    final String _sql = "SELECT * FROM member_presence WHERE cameraId = ? ORDER BY lastSeenAt DESC LIMIT ?";
    // Both arguments are bound here, once, when the Flow is created. The same bound statement is
    // reused each time the query reruns, so changing cameraId or limit means calling this method
    // again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cameraId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The table array names what Room watches. After any committed change to member_presence,
    // call() runs again and the Flow emits the fresh list, which is empty when nothing matches.
    // The false flag runs the read outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"member_presence"}, new Callable<List<MemberPresence>>() {
      @Override
      @NonNull
      public List<MemberPresence> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing from the result. A schema without
          // one of these six columns fails the read instead of producing default values.
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfFirstSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstSeenAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          // The list is pre-sized from the row count, so it does not grow while it is filled.
          final List<MemberPresence> _result = new ArrayList<MemberPresence>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MemberPresence _item;
            final long _tmpPresenceId;
            _tmpPresenceId = _cursor.getLong(_cursorIndexOfPresenceId);
            final String _tmpMemberId;
            _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final long _tmpFirstSeenAt;
            _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
            final long _tmpLastSeenAt;
            _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            final int _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            // The arguments must follow MemberPresence's constructor order: id, member, camera,
            // first seen, last seen, duration.
            _item = new MemberPresence(_tmpPresenceId,_tmpMemberId,_tmpCameraId,_tmpFirstSeenAt,_tmpLastSeenAt,_tmpDurationSeconds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when this callable is finalized, not after each query,
        // because every emission of the Flow binds nothing new and reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<MemberPresence>> observeByMember(final String memberId, final int limit) {
    // Same as observeByCamera but filtered by member, so one member's rows from all cameras arrive
    // together, newest first.
    final String _sql = "SELECT * FROM member_presence WHERE memberId = ? ORDER BY lastSeenAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, memberId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"member_presence"}, new Callable<List<MemberPresence>>() {
      @Override
      @NonNull
      public List<MemberPresence> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfFirstSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstSeenAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final List<MemberPresence> _result = new ArrayList<MemberPresence>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MemberPresence _item;
            final long _tmpPresenceId;
            _tmpPresenceId = _cursor.getLong(_cursorIndexOfPresenceId);
            final String _tmpMemberId;
            _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final long _tmpFirstSeenAt;
            _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
            final long _tmpLastSeenAt;
            _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            final int _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            _item = new MemberPresence(_tmpPresenceId,_tmpMemberId,_tmpCameraId,_tmpFirstSeenAt,_tmpLastSeenAt,_tmpDurationSeconds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getByMemberSince(final String memberId, final long since,
      final Continuation<? super List<MemberPresence>> $completion) {
    // The lastSeenAt bound is strict. With since = 1000 and rows at 1000 and 1200, only the 1200
    // row returns. Because deleteOlderThan(1000) keeps the 1000 row, a row exactly at a shared
    // cutoff is kept by the delete but left out here.
    final String _sql = "SELECT * FROM member_presence WHERE memberId = ? AND lastSeenAt > ? ORDER BY lastSeenAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, memberId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    // A new signal is made for each call and given to CoroutinesRoom.execute along with the
    // callable.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MemberPresence>>() {
      @Override
      @NonNull
      public List<MemberPresence> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfFirstSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstSeenAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          // Each matching row becomes one list entry in newest-first order. A member with no row
          // after since gives an empty list, not null.
          final List<MemberPresence> _result = new ArrayList<MemberPresence>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MemberPresence _item;
            final long _tmpPresenceId;
            _tmpPresenceId = _cursor.getLong(_cursorIndexOfPresenceId);
            final String _tmpMemberId;
            _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final long _tmpFirstSeenAt;
            _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
            final long _tmpLastSeenAt;
            _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            final int _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            _item = new MemberPresence(_tmpPresenceId,_tmpMemberId,_tmpCameraId,_tmpFirstSeenAt,_tmpLastSeenAt,_tmpDurationSeconds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot reads release the statement as soon as the cursor is closed, because nothing
          // will run it again. The Flow queries above instead keep theirs until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLatestByMember(final String memberId,
      final Continuation<? super MemberPresence> $completion) {
    // LIMIT 1 on the newest-first order returns the most recent presence. When several rows share
    // the top lastSeenAt, the query does not fix which one comes back.
    final String _sql = "SELECT * FROM member_presence WHERE memberId = ? ORDER BY lastSeenAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, memberId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MemberPresence>() {
      @Override
      @Nullable
      public MemberPresence call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfFirstSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstSeenAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final MemberPresence _result;
          // moveToFirst is false when no row matches, and the method then returns null, so callers
          // must handle a member with no presence rows.
          if (_cursor.moveToFirst()) {
            final long _tmpPresenceId;
            _tmpPresenceId = _cursor.getLong(_cursorIndexOfPresenceId);
            final String _tmpMemberId;
            _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final long _tmpFirstSeenAt;
            _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
            final long _tmpLastSeenAt;
            _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            final int _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            _result = new MemberPresence(_tmpPresenceId,_tmpMemberId,_tmpCameraId,_tmpFirstSeenAt,_tmpLastSeenAt,_tmpDurationSeconds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLatestByMemberAndCamera(final String memberId, final String cameraId,
      final Continuation<? super MemberPresence> $completion) {
    // This narrows the latest-row lookup to one member at one camera. It returns null when that
    // pair has no rows, even if the member has rows at other cameras.
    final String _sql = "SELECT * FROM member_presence WHERE memberId = ? AND cameraId = ? ORDER BY lastSeenAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, memberId);
    _argIndex = 2;
    _statement.bindString(_argIndex, cameraId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MemberPresence>() {
      @Override
      @Nullable
      public MemberPresence call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPresenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "presenceId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfFirstSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstSeenAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final MemberPresence _result;
          if (_cursor.moveToFirst()) {
            final long _tmpPresenceId;
            _tmpPresenceId = _cursor.getLong(_cursorIndexOfPresenceId);
            final String _tmpMemberId;
            _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final long _tmpFirstSeenAt;
            _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
            final long _tmpLastSeenAt;
            _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            final int _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            _result = new MemberPresence(_tmpPresenceId,_tmpMemberId,_tmpCameraId,_tmpFirstSeenAt,_tmpLastSeenAt,_tmpDurationSeconds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTotalDurationByMemberSince(final String memberId, final long since,
      final Continuation<? super Integer> $completion) {
    // This filter uses firstSeenAt, while getByMemberSince uses lastSeenAt, so a stay that began
    // before since adds nothing even if it ended later. Example: durations 30 (firstSeenAt 500)
    // and 45 (firstSeenAt 1500) with since = 1000 sum to 45.
    final String _sql = "SELECT SUM(durationSeconds) FROM member_presence WHERE memberId = ? AND firstSeenAt > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, memberId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // SUM over no rows yields NULL, which maps to a null result
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            final int _tmp;
            // Column 0 is the single SUM column. It is read with getInt, matching the Integer this
            // method returns.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
