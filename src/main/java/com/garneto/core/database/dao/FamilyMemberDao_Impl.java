/*
 * Maps rows of the family_members table to FamilyMember objects and back, using Room on top of
 * SQLite. Each read takes a RoomSQLiteQuery from a shared pool, binds its parameters, and hands a
 * Callable to CoroutinesRoom. CoroutinesRoom.execute answers a query once as a suspending call,
 * while createFlow runs the same query again each time the family_members table is invalidated.
 * List and single-row reads walk a cursor: they look up column indexes by name once, then
 * null-check the four nullable columns before building each entity. Writes go through three
 * adapters built in the constructor, and each write runs in its own transaction on the one
 * RoomDatabase that every method shares.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garneto.core.database.entity.FamilyMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FamilyMemberDao_Impl implements FamilyMemberDao {
  // Every query, flow and transaction in this class runs against this database, and the three
  // adapters below are bound to it as well.
  private final RoomDatabase __db;

  // Holds the INSERT statement, and insert() only ever calls it inside a transaction it has opened
  // on __db.
  private final EntityInsertionAdapter<FamilyMember> __insertionAdapterOfFamilyMember;

  // Deletes by id alone and ignores the entity's other fields, so a stale copy of a member still
  // removes the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<FamilyMember> __deletionAdapterOfFamilyMember;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<FamilyMember> __updateAdapterOfFamilyMember;

  // Building the adapters only sets up SQL text and binders and runs no statement, so constructing
  // this DAO reads and writes no data.
  public FamilyMemberDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFamilyMember = new EntityInsertionAdapter<FamilyMember>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT means a row that breaks a table constraint, such as a duplicate key, makes the
        // statement fail with an exception instead of replacing the existing row. That exception
        // rolls back the transaction opened in insert().
        return "INSERT OR ABORT INTO `family_members` (`id`,`profileId`,`deviceId`,`name`,`type`,`avatarPath`,`embedding`,`createdAt`,`lastSeenAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FamilyMember entity) {
        // Placeholders are 1-based and follow the column list exactly: 1 id, 2 profileId, 3
        // deviceId, 4 name, 5 type, 6 avatarPath, 7 embedding, 8 createdAt, 9 lastSeenAt. If the
        // column list is reordered without reordering these binds, values land in the wrong
        // columns.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        // Nullable fields are bound with bindNull when they are empty. id, profileId, name and
        // type are bound with no check, so the entity must supply non-null values for them.
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceId());
        }
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getType());
        if (entity.getAvatarPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAvatarPath());
        }
        // The embedding is stored byte for byte as a BLOB, and no conversion is applied here or
        // when it is read back.
        if (entity.getEmbedding() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getEmbedding());
        }
        // createdAt is a primitive long and is always bound. lastSeenAt is a boxed Long, so a null
        // becomes SQL NULL.
        statement.bindLong(8, entity.getCreatedAt());
        if (entity.getLastSeenAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLastSeenAt());
        }
      }
    };
    this.__deletionAdapterOfFamilyMember = new EntityDeletionOrUpdateAdapter<FamilyMember>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `family_members` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FamilyMember entity) {
        // Only the single WHERE placeholder is bound, with the entity's id.
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfFamilyMember = new EntityDeletionOrUpdateAdapter<FamilyMember>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The SET clause repeats every column, including id, so this statement can't move a row to
        // a new id. Changing a member's id takes a delete followed by an insert.
        return "UPDATE OR ABORT `family_members` SET `id` = ?,`profileId` = ?,`deviceId` = ?,`name` = ?,`type` = ?,`avatarPath` = ?,`embedding` = ?,`createdAt` = ?,`lastSeenAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FamilyMember entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        if (entity.getDeviceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceId());
        }
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getType());
        if (entity.getAvatarPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAvatarPath());
        }
        if (entity.getEmbedding() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getEmbedding());
        }
        statement.bindLong(8, entity.getCreatedAt());
        if (entity.getLastSeenAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLastSeenAt());
        }
        // Placeholder 10 is the WHERE key and receives the same value as placeholder 1. For an
        // entity with id "m1", both are bound to "m1", so the row keeps that id and only the other
        // columns change.
        statement.bindString(10, entity.getId());
      }
    };
  }

  @Override
  public Flow<List<FamilyMember>> observeByProfile(final String profileId) {
    // ORDER BY name uses SQLite's default BINARY collation, which sorts by byte value and is
    // case-sensitive, so "Zoe" sorts before "adam".
    final String _sql = "SELECT * FROM family_members WHERE profileId = ? ORDER BY name";
    // The second argument is the number of placeholders. The query object comes from a shared pool
    // and has to be released once nothing will use it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, profileId);
    // The flow emits a fresh list each time a write through this database invalidates
    // family_members, running call() again with this same bound statement. The false argument
    // means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"family_members"}, new Callable<List<FamilyMember>>() {
      @Override
      @NonNull
      public List<FamilyMember> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once, before the loop, so the column order that
          // SELECT * returns doesn't matter. A missing column throws here rather than letting the
          // loop read the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarPath");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          // The list is presized to the row count: three matching rows give capacity 3. No matches
          // give an empty list, never null.
          final List<FamilyMember> _result = new ArrayList<FamilyMember>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FamilyMember _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpDeviceId;
            // Nullable columns are tested with isNull first, so that SQL NULL becomes a Java null
            // rather than whatever the cursor's getter would return for NULL.
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAvatarPath;
            if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
              _tmpAvatarPath = null;
            } else {
              _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
            }
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastSeenAt;
            if (_cursor.isNull(_cursorIndexOfLastSeenAt)) {
              _tmpLastSeenAt = null;
            } else {
              _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            }
            // The arguments must follow FamilyMember's constructor order: id, profileId, deviceId,
            // name, type, avatarPath, embedding, createdAt, lastSeenAt.
            _item = new FamilyMember(_tmpId,_tmpProfileId,_tmpDeviceId,_tmpName,_tmpType,_tmpAvatarPath,_tmpEmbedding,_tmpCreatedAt,_tmpLastSeenAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement has to outlive the run because
          // the flow executes it again on the next invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is released only when this Callable is finalized, not after each
        // emission, because every invalidation runs call() again with the same bound statement.
        // Releasing it sooner would hand it back to the pool while the flow still depends on it.
        _statement.release();
      }
    });
  }

  @Override
  public Object getByProfile(final String profileId, final Continuation<? super List<FamilyMember>> $completion) {
    // Runs the same query as observeByProfile, but answers it once as a suspending call, so writes
    // made after it returns are not reflected in the list.
    final String _sql = "SELECT * FROM family_members WHERE profileId = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, profileId);
    // The signal is passed to CoroutinesRoom.execute, which links it to the calling coroutine so
    // that cancelling the caller can cancel the pending read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FamilyMember>>() {
      @Override
      @NonNull
      public List<FamilyMember> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarPath");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final List<FamilyMember> _result = new ArrayList<FamilyMember>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FamilyMember _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAvatarPath;
            if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
              _tmpAvatarPath = null;
            } else {
              _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
            }
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastSeenAt;
            if (_cursor.isNull(_cursorIndexOfLastSeenAt)) {
              _tmpLastSeenAt = null;
            } else {
              _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            }
            _item = new FamilyMember(_tmpId,_tmpProfileId,_tmpDeviceId,_tmpName,_tmpType,_tmpAvatarPath,_tmpEmbedding,_tmpCreatedAt,_tmpLastSeenAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This is a one-shot read, so the finally block closes the cursor and returns the
          // statement to the pool even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllSync(final Continuation<? super List<FamilyMember>> $completion) {
    // With no WHERE and no ORDER BY clause, this returns every row in whatever order SQLite
    // produces, so callers that need a stable order must sort the list themselves.
    final String _sql = "SELECT * FROM family_members";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FamilyMember>>() {
      @Override
      @NonNull
      public List<FamilyMember> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarPath");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final List<FamilyMember> _result = new ArrayList<FamilyMember>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FamilyMember _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAvatarPath;
            if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
              _tmpAvatarPath = null;
            } else {
              _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
            }
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastSeenAt;
            if (_cursor.isNull(_cursorIndexOfLastSeenAt)) {
              _tmpLastSeenAt = null;
            } else {
              _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            }
            _item = new FamilyMember(_tmpId,_tmpProfileId,_tmpDeviceId,_tmpName,_tmpType,_tmpAvatarPath,_tmpEmbedding,_tmpCreatedAt,_tmpLastSeenAt);
            _result.add(_item);
          }
          // The list is empty, not null, when the table has no rows.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final String id, final Continuation<? super FamilyMember> $completion) {
    // Matches on id and binds it as the only parameter, and the code below reads at most the first
    // row the cursor returns.
    final String _sql = "SELECT * FROM family_members WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FamilyMember>() {
      @Override
      @Nullable
      public FamilyMember call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarPath");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final FamilyMember _result;
          // When moveToFirst returns false, no row matched. The result is then null, in line with
          // @Nullable on call(), so callers of getById must handle a missing member.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAvatarPath;
            if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
              _tmpAvatarPath = null;
            } else {
              _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
            }
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastSeenAt;
            if (_cursor.isNull(_cursorIndexOfLastSeenAt)) {
              _tmpLastSeenAt = null;
            } else {
              _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            }
            _result = new FamilyMember(_tmpId,_tmpProfileId,_tmpDeviceId,_tmpName,_tmpType,_tmpAvatarPath,_tmpEmbedding,_tmpCreatedAt,_tmpLastSeenAt);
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
  public Object insert(final FamilyMember member, final Continuation<? super Unit> $completion) {
    // Passing true marks this work as transactional, so Room runs the Callable on its transaction
    // executor rather than its query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the adapter throws, for example on an OR ABORT conflict, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls the insert back. The exception
        // then reaches the suspending caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFamilyMember.insert(member);
          // This call must stay the last database step before returning. Any work that fails after
          // it would still be committed by endTransaction.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final FamilyMember member, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE. Its affected-row count is not used, so
          // updating a member whose id has no row leaves the table unchanged and raises no error.
          __updateAdapterOfFamilyMember.handle(member);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final FamilyMember member, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deleting an id that isn't stored affects zero rows and does not throw, and the empty
          // transaction still ends normally.
          __deletionAdapterOfFamilyMember.handle(member);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object countByProfile(final String profileId, final Continuation<? super Integer> $completion) {
    // COUNT(*) always yields exactly one row, so a profile with no members gets 0 from the count
    // itself rather than from the fallback below.
    final String _sql = "SELECT COUNT(*) FROM family_members WHERE profileId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, profileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // The count is read from column 0, the query's only column, by position instead of by
            // name.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // This fallback is reached only if the cursor has no row at all.
            _result = 0;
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
  public Flow<List<FamilyMember>> observeByProfileAndDevice(final String profileId, final String deviceId) {
    // Rows whose deviceId is NULL never match deviceId = ?, because SQL equality with NULL is
    // never true. Such members show up in observeByProfile but never in this flow.
    final String _sql = "SELECT * FROM family_members WHERE profileId = ? AND deviceId = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, profileId);
    _statement.bindString(2, deviceId);
    // Invalidation is tracked per table, not per row, so a write to any row of family_members,
    // even for another profile or device, makes this flow run again and possibly emit an identical
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"family_members"}, new Callable<List<FamilyMember>>() {
      @Override
      @NonNull
      public List<FamilyMember> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAvatarPath = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarPath");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenAt");
          final List<FamilyMember> _result = new ArrayList<FamilyMember>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FamilyMember _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpAvatarPath;
            if (_cursor.isNull(_cursorIndexOfAvatarPath)) {
              _tmpAvatarPath = null;
            } else {
              _tmpAvatarPath = _cursor.getString(_cursorIndexOfAvatarPath);
            }
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastSeenAt;
            if (_cursor.isNull(_cursorIndexOfLastSeenAt)) {
              _tmpLastSeenAt = null;
            } else {
              _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
            }
            _item = new FamilyMember(_tmpId,_tmpProfileId,_tmpDeviceId,_tmpName,_tmpType,_tmpAvatarPath,_tmpEmbedding,_tmpCreatedAt,_tmpLastSeenAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // As in observeByProfile, the two-parameter statement stays bound for the flow's whole
        // life and is released only at finalization.
        _statement.release();
      }
    });
  }

  @Override
  public Object countByProfileAndDevice(final String profileId, final String deviceId, final Continuation<? super Integer> $completion) {
    // Counts the same rows that observeByProfileAndDevice would list. For profile p with two
    // members on device d1 and one with NULL deviceId, countByProfile(p) returns 3 while
    // countByProfileAndDevice(p, "d1") returns 2.
    final String _sql = "SELECT COUNT(*) FROM family_members WHERE profileId = ? AND deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, profileId);
    _statement.bindString(2, deviceId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // As with countByProfile, the single COUNT(*) row gives 0 directly when nothing matches.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps directly to String, long, Long or byte[], so
  // these mappings require no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
