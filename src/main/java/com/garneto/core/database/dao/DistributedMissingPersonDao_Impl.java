/*
 * Stores and reads person records in the distributed_missing_persons table for the
 * DistributedMissingPersonDao interface, running everything against one RoomDatabase. The
 * constructor builds the statement objects once: one insert adapter, one update adapter and three
 * shared statements. Reads build a RoomSQLiteQuery, run it through DBUtil.query and turn each
 * cursor row into a DistributedMissingPerson by looking columns up by name. observeAll wraps that
 * read in a Flow that runs the query again whenever the table changes; the other reads run once
 * through CoroutinesRoom.execute and pass their result to the caller's continuation. Every write
 * runs inside a transaction begun and ended on the same database, and each shared statement is
 * acquired, bound and released around its one use.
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

import com.garneto.core.database.entity.DistributedMissingPerson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every SQL string here names the same table and the same 15 columns, so renaming or adding a
 * column means changing the insert and update SQL, both bind methods, and every
 * getColumnIndexOrThrow list and constructor call in the read methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DistributedMissingPersonDao_Impl implements DistributedMissingPersonDao {
  // Database that every query, transaction and shared statement in this class uses; it is also
  // passed to each adapter and statement built in the constructor, so all of them compile against
  // this database.
  private final RoomDatabase __db;

  // Turns a DistributedMissingPerson into bound parameters for an INSERT OR REPLACE; it serves
  // both insert and insertAll, so a single entity and a list go through the same bind code.
  private final EntityInsertionAdapter<DistributedMissingPerson> __insertionAdapterOfDistributedMissingPerson;

  // Turns a DistributedMissingPerson into an UPDATE keyed on its id; update is its only user.
  private final EntityDeletionOrUpdateAdapter<DistributedMissingPerson> __updateAdapterOfDistributedMissingPerson;

  // Reusable statement that changes only the status column of one row, so a status change does not
  // have to rewrite the other 14 columns.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Reusable statement that empties the table, used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that deletes rows by their lastSeen value, used by deleteOlderThan.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  // Only stores the database and builds the statement objects; no SQL is compiled or run until a
  // DAO method first uses a statement.
  public DistributedMissingPersonDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that conflicts with an existing key is removed by SQLite and the new
    // row is written in its place, so inserting a person again overwrites the stored copy rather
    // than failing.
    this.__insertionAdapterOfDistributedMissingPerson = new EntityInsertionAdapter<DistributedMissingPerson>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder n gets the value bound at index n in bind below, so the column list here and
        // the bind indices 1 to 15 must stay in the same order.
        return "INSERT OR REPLACE INTO `distributed_missing_persons` (`id`,`name`,`age`,`gender`,`lastSeenLocation`,`lastSeenDate`,`description`,`photoUrl`,`embedding`,`encryptedFaceId`,`status`,`sourceRegion`,`downloadedAt`,`lastSeen`,`caseNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DistributedMissingPerson entity) {
        // id and name are bound with no null check, unlike the nullable columns below, so an
        // entity must carry non-null values for both before it is inserted.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        // Each nullable property is checked first and written as SQL NULL when absent, so a
        // missing age is stored as NULL and not as 0.
        if (entity.getAge() == null) {
          statement.bindNull(3);
        } else {
          // The Integer age is unboxed and widened to long because the statement binds every
          // integer as a 64-bit value.
          statement.bindLong(3, entity.getAge());
        }
        if (entity.getGender() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGender());
        }
        if (entity.getLastSeenLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLastSeenLocation());
        }
        if (entity.getLastSeenDate() == null) {
          statement.bindNull(6);
        } else {
          // lastSeenDate is a nullable Long, so it gets the same null check as the strings, while
          // downloadedAt and lastSeen further down are bound directly.
          statement.bindLong(6, entity.getLastSeenDate());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDescription());
        }
        if (entity.getPhotoUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhotoUrl());
        }
        if (entity.getEmbedding() == null) {
          statement.bindNull(9);
        } else {
          // The embedding bytes go into the column unchanged as a BLOB; the read methods return
          // them with getBlob, so the stored bytes and the read bytes are the same.
          statement.bindBlob(9, entity.getEmbedding());
        }
        if (entity.getEncryptedFaceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getEncryptedFaceId());
        }
        // status is bound with no null check, so it is required; the read queries match on its
        // exact text 'ACTIVE'.
        statement.bindString(11, entity.getStatus());
        if (entity.getSourceRegion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSourceRegion());
        }
        // downloadedAt and lastSeen are primitive longs, so there is no null case and a value is
        // bound every time; observeAll sorts by downloadedAt and deleteOlderThan compares
        // lastSeen.
        statement.bindLong(13, entity.getDownloadedAt());
        statement.bindLong(14, entity.getLastSeen());
        if (entity.getCaseNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCaseNumber());
        }
      }
    };
    // Builds the UPDATE used by update; unlike the insert adapter it only changes a row that
    // already exists.
    this.__updateAdapterOfDistributedMissingPerson = new EntityDeletionOrUpdateAdapter<DistributedMissingPerson>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error that reaches
        // update. The SET list also writes id, but with the same value used in the WHERE clause.
        return "UPDATE OR ABORT `distributed_missing_persons` SET `id` = ?,`name` = ?,`age` = ?,`gender` = ?,`lastSeenLocation` = ?,`lastSeenDate` = ?,`description` = ?,`photoUrl` = ?,`embedding` = ?,`encryptedFaceId` = ?,`status` = ?,`sourceRegion` = ?,`downloadedAt` = ?,`lastSeen` = ?,`caseNumber` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DistributedMissingPerson entity) {
        // Parameters 1 to 15 follow the SET column order above and are bound exactly as in the
        // insert adapter, with the same null rules.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        if (entity.getAge() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getAge());
        }
        if (entity.getGender() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGender());
        }
        if (entity.getLastSeenLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLastSeenLocation());
        }
        if (entity.getLastSeenDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastSeenDate());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDescription());
        }
        if (entity.getPhotoUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhotoUrl());
        }
        if (entity.getEmbedding() == null) {
          statement.bindNull(9);
        } else {
          statement.bindBlob(9, entity.getEmbedding());
        }
        if (entity.getEncryptedFaceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getEncryptedFaceId());
        }
        statement.bindString(11, entity.getStatus());
        if (entity.getSourceRegion() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSourceRegion());
        }
        statement.bindLong(13, entity.getDownloadedAt());
        statement.bindLong(14, entity.getLastSeen());
        if (entity.getCaseNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCaseNumber());
        }
        // Parameter 16 fills the WHERE clause with the same id as parameter 1. For an entity with
        // id "a1", the row whose id is "a1" is found and its id is written back as "a1", so the
        // key never changes; if no row has that id, nothing is updated.
        statement.bindString(16, entity.getId());
      }
    };
    // Parameter 1 is the new status and parameter 2 the id, and updateStatus binds them in that
    // order.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE distributed_missing_persons SET status = ? WHERE id = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes every row whatever its status.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM distributed_missing_persons";
        return _query;
      }
    };
    // The comparison is strict: with timestamp 1000, a row whose lastSeen is 999 is deleted and a
    // row whose lastSeen is exactly 1000 is kept.
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM distributed_missing_persons WHERE lastSeen < ?";
        return _query;
      }
    };
  }

  // Returns a Flow of the rows whose status is 'ACTIVE', newest downloadedAt first; each emission
  // is a new list built by querying again.
  @Override
  public Flow<List<DistributedMissingPerson>> observeAll() {
    final String _sql = "SELECT * FROM distributed_missing_persons WHERE status = 'ACTIVE' ORDER BY downloadedAt DESC";
    // No arguments are acquired because the SQL has no placeholders; the status filter is written
    // into the query text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table to watch: any change to
    // distributed_missing_persons makes the flow run call() again and emit a new list. The false
    // argument runs each query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"distributed_missing_persons"}, new Callable<List<DistributedMissingPerson>>() {
      @Override
      @NonNull
      public List<DistributedMissingPerson> call() throws Exception {
        // The query runs without a cancellation signal, and the cursor belongs only to this call()
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop, so the column order
          // of SELECT * does not matter; if a named column is missing, the lookup throws and the
          // flow fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfLastSeenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenLocation");
          final int _cursorIndexOfLastSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfEncryptedFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedFaceId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSourceRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceRegion");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfCaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNumber");
          // The list is sized to the row count up front, so a table with no active rows yields an
          // empty list, not null.
          final List<DistributedMissingPerson> _result = new ArrayList<DistributedMissingPerson>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DistributedMissingPerson _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpAge;
            // isNull is checked before getInt so that a NULL age comes back as null and stays
            // distinct from an age of 0.
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpLastSeenLocation;
            if (_cursor.isNull(_cursorIndexOfLastSeenLocation)) {
              _tmpLastSeenLocation = null;
            } else {
              _tmpLastSeenLocation = _cursor.getString(_cursorIndexOfLastSeenLocation);
            }
            final Long _tmpLastSeenDate;
            if (_cursor.isNull(_cursorIndexOfLastSeenDate)) {
              _tmpLastSeenDate = null;
            } else {
              _tmpLastSeenDate = _cursor.getLong(_cursorIndexOfLastSeenDate);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            // A NULL embedding becomes a null array, so callers have to handle a record with no
            // embedding.
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final String _tmpEncryptedFaceId;
            if (_cursor.isNull(_cursorIndexOfEncryptedFaceId)) {
              _tmpEncryptedFaceId = null;
            } else {
              _tmpEncryptedFaceId = _cursor.getString(_cursorIndexOfEncryptedFaceId);
            }
            final String _tmpStatus;
            // status and the two long columns are read with no null check, which matches the
            // insert side, where they are never bound as NULL.
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpSourceRegion;
            if (_cursor.isNull(_cursorIndexOfSourceRegion)) {
              _tmpSourceRegion = null;
            } else {
              _tmpSourceRegion = _cursor.getString(_cursorIndexOfSourceRegion);
            }
            final long _tmpDownloadedAt;
            _tmpDownloadedAt = _cursor.getLong(_cursorIndexOfDownloadedAt);
            final long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final String _tmpCaseNumber;
            if (_cursor.isNull(_cursorIndexOfCaseNumber)) {
              _tmpCaseNumber = null;
            } else {
              _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
            }
            // The constructor takes its 15 arguments in table column order; swapping two values of
            // the same type, such as downloadedAt and lastSeen, would compile but store the values
            // in the wrong fields.
            _item = new DistributedMissingPerson(_tmpId,_tmpName,_tmpAge,_tmpGender,_tmpLastSeenLocation,_tmpLastSeenDate,_tmpDescription,_tmpPhotoUrl,_tmpEmbedding,_tmpEncryptedFaceId,_tmpStatus,_tmpSourceRegion,_tmpDownloadedAt,_tmpLastSeen,_tmpCaseNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each emission; the query object stays open because the
          // flow runs it again on each table change.
          _cursor.close();
        }
      }

      // The shared query object is returned to Room's pool only when this callable is finalized,
      // which is why it outlives each single run of call().
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same 'ACTIVE' filter as observeAll but has no ORDER BY, so the order of the returned
  // list is whatever SQLite returns and is not sorted by downloadedAt.
  @Override
  public Object getAllActive(final Continuation<? super List<DistributedMissingPerson>> $completion) {
    final String _sql = "SELECT * FROM distributed_missing_persons WHERE status = 'ACTIVE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to execute, so cancelling the calling coroutine can stop
    // the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read does not open a transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DistributedMissingPerson>>() {
      @Override
      @NonNull
      public List<DistributedMissingPerson> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfLastSeenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenLocation");
          final int _cursorIndexOfLastSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfEncryptedFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedFaceId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSourceRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceRegion");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfCaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNumber");
          final List<DistributedMissingPerson> _result = new ArrayList<DistributedMissingPerson>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DistributedMissingPerson _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpLastSeenLocation;
            if (_cursor.isNull(_cursorIndexOfLastSeenLocation)) {
              _tmpLastSeenLocation = null;
            } else {
              _tmpLastSeenLocation = _cursor.getString(_cursorIndexOfLastSeenLocation);
            }
            final Long _tmpLastSeenDate;
            if (_cursor.isNull(_cursorIndexOfLastSeenDate)) {
              _tmpLastSeenDate = null;
            } else {
              _tmpLastSeenDate = _cursor.getLong(_cursorIndexOfLastSeenDate);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final String _tmpEncryptedFaceId;
            if (_cursor.isNull(_cursorIndexOfEncryptedFaceId)) {
              _tmpEncryptedFaceId = null;
            } else {
              _tmpEncryptedFaceId = _cursor.getString(_cursorIndexOfEncryptedFaceId);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpSourceRegion;
            if (_cursor.isNull(_cursorIndexOfSourceRegion)) {
              _tmpSourceRegion = null;
            } else {
              _tmpSourceRegion = _cursor.getString(_cursorIndexOfSourceRegion);
            }
            final long _tmpDownloadedAt;
            _tmpDownloadedAt = _cursor.getLong(_cursorIndexOfDownloadedAt);
            final long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final String _tmpCaseNumber;
            if (_cursor.isNull(_cursorIndexOfCaseNumber)) {
              _tmpCaseNumber = null;
            } else {
              _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
            }
            _item = new DistributedMissingPerson(_tmpId,_tmpName,_tmpAge,_tmpGender,_tmpLastSeenLocation,_tmpLastSeenDate,_tmpDescription,_tmpPhotoUrl,_tmpEmbedding,_tmpEncryptedFaceId,_tmpStatus,_tmpSourceRegion,_tmpDownloadedAt,_tmpLastSeen,_tmpCaseNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike observeAll, this query runs once, so the statement is released in the same
          // finally block that closes the cursor, even when mapping a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one record by id whatever its status, so a record that is not 'ACTIVE' is still
  // returned; the result is null when no row matches.
  @Override
  public Object getById(final String id, final Continuation<? super DistributedMissingPerson> $completion) {
    final String _sql = "SELECT * FROM distributed_missing_persons WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound as a parameter, not pasted into the SQL, so quotes in an id cannot change
    // the query.
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DistributedMissingPerson>() {
      @Override
      @Nullable
      public DistributedMissingPerson call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfLastSeenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenLocation");
          final int _cursorIndexOfLastSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfEncryptedFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedFaceId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSourceRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceRegion");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfCaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNumber");
          final DistributedMissingPerson _result;
          // Only the first row is read; if more than one row matched, the others would be ignored,
          // and the order among them is not defined here.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpLastSeenLocation;
            if (_cursor.isNull(_cursorIndexOfLastSeenLocation)) {
              _tmpLastSeenLocation = null;
            } else {
              _tmpLastSeenLocation = _cursor.getString(_cursorIndexOfLastSeenLocation);
            }
            final Long _tmpLastSeenDate;
            if (_cursor.isNull(_cursorIndexOfLastSeenDate)) {
              _tmpLastSeenDate = null;
            } else {
              _tmpLastSeenDate = _cursor.getLong(_cursorIndexOfLastSeenDate);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final String _tmpEncryptedFaceId;
            if (_cursor.isNull(_cursorIndexOfEncryptedFaceId)) {
              _tmpEncryptedFaceId = null;
            } else {
              _tmpEncryptedFaceId = _cursor.getString(_cursorIndexOfEncryptedFaceId);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpSourceRegion;
            if (_cursor.isNull(_cursorIndexOfSourceRegion)) {
              _tmpSourceRegion = null;
            } else {
              _tmpSourceRegion = _cursor.getString(_cursorIndexOfSourceRegion);
            }
            final long _tmpDownloadedAt;
            _tmpDownloadedAt = _cursor.getLong(_cursorIndexOfDownloadedAt);
            final long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final String _tmpCaseNumber;
            if (_cursor.isNull(_cursorIndexOfCaseNumber)) {
              _tmpCaseNumber = null;
            } else {
              _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
            }
            _result = new DistributedMissingPerson(_tmpId,_tmpName,_tmpAge,_tmpGender,_tmpLastSeenLocation,_tmpLastSeenDate,_tmpDescription,_tmpPhotoUrl,_tmpEmbedding,_tmpEncryptedFaceId,_tmpStatus,_tmpSourceRegion,_tmpDownloadedAt,_tmpLastSeen,_tmpCaseNumber);
          } else {
            // If there are no rows, moveToFirst returns false and the caller gets null and no
            // exception.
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

  // The true argument tells CoroutinesRoom that the callable runs a transaction. If the insert
  // throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public Object insert(final DistributedMissingPerson person, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Because of OR REPLACE, inserting a person whose key is already stored overwrites that
          // row instead of throwing.
          __insertionAdapterOfDistributedMissingPerson.insert(person);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole list is written in one transaction, so an exception on any element rolls back every
  // row from this call. An empty list commits a transaction that changes nothing. If two elements
  // share a key, the later one replaces the earlier one.
  @Override
  public Object insertAll(final List<DistributedMissingPerson> persons, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs its insert statement once for each element, in list order.
          __insertionAdapterOfDistributedMissingPerson.insert(persons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites every column of the row whose id matches person.id. A person with an id that is not
  // stored changes nothing and raises no error, because the count of changed rows from handle is
  // discarded.
  @Override
  public Object update(final DistributedMissingPerson person, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // OR ABORT lets a constraint error come out of handle as an exception, which skips
          // setTransactionSuccessful and rolls the transaction back.
          __updateAdapterOfDistributedMissingPerson.handle(person);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Changes only the status of one row; an unknown id changes nothing, and the caller is not told,
  // because the count of changed rows is discarded.
  @Override
  public Object updateStatus(final String id, final String status, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts, and the outer
        // finally releases it even if the transaction throws, so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        // status goes to placeholder 1 and id to placeholder 2, matching "SET status = ? WHERE id
        // = ?"; swapping the two would look for a row whose id equals the status text.
        _stmt.bindString(1, status);
        _stmt.bindString(2, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of changed rows, but the value is dropped, so
            // the result does not depend on whether the row exists.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the table inside a transaction; rows of every status are removed, not only 'ACTIVE'
  // ones.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Nothing needs binding because the DELETE has no placeholders; the statement is still
        // acquired and released so it is shared with later calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Counts rows whose status is exactly 'ACTIVE', the same filter used by observeAll and
  // getAllActive, so the count matches the size of their lists taken at the same moment.
  @Override
  public Object countActive(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM distributed_missing_persons WHERE status = 'ACTIVE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) with no GROUP BY returns one row, so moveToFirst normally succeeds; the else
          // branch still returns 0 instead of null if the cursor is empty.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is the only column, the count, so no index lookup by name is needed.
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

  // Finds an 'ACTIVE' record whose encryptedFaceId equals the given text exactly; rows whose
  // encryptedFaceId is NULL never match, because a comparison with NULL is never true in SQL.
  // Returns null when nothing matches.
  @Override
  public Object getByEncryptedFaceId(final String hash, final Continuation<? super DistributedMissingPerson> $completion) {
    final String _sql = "SELECT * FROM distributed_missing_persons WHERE encryptedFaceId = ? AND status = 'ACTIVE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The hash argument is bound as placeholder 1 in place of encryptedFaceId; the 'ACTIVE'
    // condition is written into the SQL.
    _statement.bindString(1, hash);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DistributedMissingPerson>() {
      @Override
      @Nullable
      public DistributedMissingPerson call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfLastSeenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenLocation");
          final int _cursorIndexOfLastSeenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfEncryptedFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedFaceId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSourceRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceRegion");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedAt");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfCaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "caseNumber");
          final DistributedMissingPerson _result;
          // Only the first matching row is turned into a result; if several active rows share the
          // same encryptedFaceId, the rest are skipped.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpLastSeenLocation;
            if (_cursor.isNull(_cursorIndexOfLastSeenLocation)) {
              _tmpLastSeenLocation = null;
            } else {
              _tmpLastSeenLocation = _cursor.getString(_cursorIndexOfLastSeenLocation);
            }
            final Long _tmpLastSeenDate;
            if (_cursor.isNull(_cursorIndexOfLastSeenDate)) {
              _tmpLastSeenDate = null;
            } else {
              _tmpLastSeenDate = _cursor.getLong(_cursorIndexOfLastSeenDate);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final String _tmpEncryptedFaceId;
            if (_cursor.isNull(_cursorIndexOfEncryptedFaceId)) {
              _tmpEncryptedFaceId = null;
            } else {
              _tmpEncryptedFaceId = _cursor.getString(_cursorIndexOfEncryptedFaceId);
            }
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpSourceRegion;
            if (_cursor.isNull(_cursorIndexOfSourceRegion)) {
              _tmpSourceRegion = null;
            } else {
              _tmpSourceRegion = _cursor.getString(_cursorIndexOfSourceRegion);
            }
            final long _tmpDownloadedAt;
            _tmpDownloadedAt = _cursor.getLong(_cursorIndexOfDownloadedAt);
            final long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final String _tmpCaseNumber;
            if (_cursor.isNull(_cursorIndexOfCaseNumber)) {
              _tmpCaseNumber = null;
            } else {
              _tmpCaseNumber = _cursor.getString(_cursorIndexOfCaseNumber);
            }
            _result = new DistributedMissingPerson(_tmpId,_tmpName,_tmpAge,_tmpGender,_tmpLastSeenLocation,_tmpLastSeenDate,_tmpDescription,_tmpPhotoUrl,_tmpEmbedding,_tmpEncryptedFaceId,_tmpStatus,_tmpSourceRegion,_tmpDownloadedAt,_tmpLastSeen,_tmpCaseNumber);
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

  // Deletes rows whose lastSeen is below the given timestamp, whatever their status; lastSeen must
  // use the same unit as timestamp for the comparison to be meaningful.
  @Override
  public Object deleteOlderThan(final long timestamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        // The timestamp is bound before the transaction begins, and the statement is released in
        // the outer finally whether the delete succeeds or throws.
        _stmt.bindLong(1, timestamp);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded, so a cutoff that matches no rows completes
            // normally.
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

  // Returns an empty list because every column maps directly to a String, Integer, Long, long or
  // byte[] and needs no type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
