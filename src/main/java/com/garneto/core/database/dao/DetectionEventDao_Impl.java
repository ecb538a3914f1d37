/*
 * Stores and reads detection events in the `detection_events` table through Room, as an
 * implementation of the DetectionEventDao interface. Writes (insert, insertAll, delete,
 * deleteOlderThan, deleteById, setFlagged) run as suspending calls inside a transaction through
 * CoroutinesRoom.execute. One-shot reads (getById, the two counts, getLatestByMemberSince) run
 * once and hand back a single value or null. The observe methods return a Flow that re-runs its
 * query whenever the `detection_events` table is written, so each write above causes open
 * observers to get a fresh list. All six row-reading paths turn a cursor row into a DetectionEvent
 * the same way: lookup by column name, null checks on the four nullable columns, and 0/1 for the
 * flag.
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

import com.garneto.core.database.entity.DetectionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method reaches the database through the one RoomDatabase passed to the constructor. The
 * adapters and shared statements below are built once per instance and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DetectionEventDao_Impl implements DetectionEventDao {
  // Shared handle for transactions, cursors and table invalidation. Passing it to CoroutinesRoom
  // is what lets the Flow queries learn that the table was written by the write methods here.
  private final RoomDatabase __db;

  // Used by insert and insertAll. Because the SQL is INSERT OR REPLACE, a row that clashes with an
  // existing row on a unique key replaces that row instead of failing the call.
  private final EntityInsertionAdapter<DetectionEvent> __insertionAdapterOfDetectionEvent;

  // Used only by delete. It matches on eventId alone, so the other fields of the passed event have
  // no effect on which row goes.
  private final EntityDeletionOrUpdateAdapter<DetectionEvent> __deletionAdapterOfDetectionEvent;

  // Each SharedSQLiteStatement holds one compiled statement that is handed out by acquire() and
  // must come back through release(). The methods below release it in an outer finally block so
  // that a failed transaction still returns it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfSetFlagged;

  // Only builds the adapters and statement holders and keeps the database handle. Each createQuery
  // supplies the SQL text, and statements are taken from these holders when a method calls
  // acquire() or insert/handle.
  public DetectionEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetectionEvent = new EntityInsertionAdapter<DetectionEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The eleven placeholders follow the column list in order, and bind() below fills them by
        // the same positions 1 to 11. Adding or reordering a column means changing both the list
        // and every index in bind().
        return "INSERT OR REPLACE INTO `detection_events` (`eventId`,`memberId`,`cameraId`,`profileId`,`captureId`,`thumbnailPath`,`confidence`,`boundingBox`,`detectedAt`,`durationSeconds`,`flagged`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DetectionEvent entity) {
        // eventId, cameraId, profileId and thumbnailPath are bound with no null check, so the
        // entity getters are expected to return non-null values for these four.
        statement.bindString(1, entity.getEventId());
        // memberId, captureId, boundingBox and durationSeconds are the nullable columns. Each one
        // gets bindNull when its getter returns null, so SQL NULL is stored rather than a text
        // value.
        if (entity.getMemberId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMemberId());
        }
        statement.bindString(3, entity.getCameraId());
        statement.bindString(4, entity.getProfileId());
        if (entity.getCaptureId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCaptureId());
        }
        statement.bindString(6, entity.getThumbnailPath());
        // Confidence is written through bindDouble and read back with getFloat in the queries
        // below. The stored value goes through both of these conversions.
        statement.bindDouble(7, entity.getConfidence());
        if (entity.getBoundingBox() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBoundingBox());
        }
        // detectedAt is stored as a 64-bit integer. Every range filter, delete cutoff and sort in
        // this DAO compares this column numerically.
        statement.bindLong(9, entity.getDetectedAt());
        if (entity.getDurationSeconds() == null) {
          statement.bindNull(10);
        } else {
          // The Integer duration is unboxed here only after the null check above, so a null
          // duration never reaches this line.
          statement.bindLong(10, entity.getDurationSeconds());
        }
        // The boolean flag is stored as 1 or 0. The readers treat any non-zero integer as true, so
        // a row holding 2 would still read back as flagged.
        final int _tmp = entity.getFlagged() ? 1 : 0;
        statement.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfDetectionEvent = new EntityDeletionOrUpdateAdapter<DetectionEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only eventId takes part in the match. A passed event whose other fields differ from the
        // stored row still deletes that row.
        return "DELETE FROM `detection_events` WHERE `eventId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DetectionEvent entity) {
        statement.bindString(1, entity.getEventId());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strict. With before = 1000, a row at detectedAt 999 is removed and a
        // row at exactly 1000 is kept.
        final String _query = "DELETE FROM detection_events WHERE detectedAt < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as delete(event), but it needs only the id and runs through a reusable
        // shared statement instead of the deletion adapter.
        final String _query = "DELETE FROM detection_events WHERE eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFlagged = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new flag value is placeholder 1 and the eventId is placeholder 2. setFlagged binds
        // them in that order.
        final String _query = "UPDATE detection_events SET flagged = ? WHERE eventId = ?";
        return _query;
      }
    };
  }

  // An empty list means no type converters are needed here. Every column maps directly to a
  // string, a number or the 0/1 flag.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The second argument, true, runs the callable as a write in a transaction context. The caller's
  // coroutine suspends until the row is stored and resumes with Unit.
  @Override
  public Object insert(final DetectionEvent event, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Work is committed only if setTransactionSuccessful is reached. If insert throws,
        // endTransaction in the finally block runs without it, so the change is rolled back and
        // the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDetectionEvent.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole list goes in one transaction, so either every event is stored or, if any insert
  // throws, none are. An empty list commits an empty transaction and changes nothing.
  @Override
  public Object insertAll(final List<DetectionEvent> events,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each event goes through the same INSERT OR REPLACE. Two events with the same key in
          // one list leave only the later one.
          __insertionAdapterOfDetectionEvent.insert(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by the event's eventId through the deletion adapter. When no row matches, nothing is
  // removed and no error is raised.
  @Override
  public Object delete(final DetectionEvent event, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() reports how many rows it affected, but that count is dropped here, so callers
          // cannot tell a real delete from a no-op.
          __deletionAdapterOfDetectionEvent.handle(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every event whose detectedAt is below the cutoff in one statement and one transaction.
  @Override
  public Object deleteOlderThan(final long before, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the outer
        // finally. That order returns it to the holder even when beginTransaction or the update
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.bindLong(1, before);
            // The number of deleted rows is not returned. Zero matching rows is a normal outcome,
            // not an error.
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

  // Deletes the row with this eventId. An id with no row leaves the table unchanged and still
  // completes normally.
  @Override
  public Object deleteById(final String eventId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Follows the same acquire, transaction, release nesting as deleteOlderThan, so the shared
        // statement is returned on every path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.bindString(1, eventId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets or clears the flag on one event by id without reading or rewriting its other columns. An
  // unknown id updates zero rows silently.
  @Override
  public Object setFlagged(final String eventId, final boolean flagged,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFlagged.acquire();
        try {
          __db.beginTransaction();
          try {
            // The flag is converted to the same 1/0 form the insert adapter uses, so rows written
            // by either path read back the same way.
            final int _tmp = flagged ? 1 : 0;
            _stmt.bindLong(1, _tmp);
            _stmt.bindString(2, eventId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetFlagged.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspends, reads one row by eventId and resumes with the mapped event, or with null when no row
  // has that id.
  @Override
  public Object getById(final String eventId,
      final Continuation<? super DetectionEvent> $completion) {
    final String _sql = "SELECT * FROM detection_events WHERE eventId = ?";
    // The query object is taken from Room's pool with room for one argument and is bound before
    // the callable runs. It is not reused after this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, eventId);
    // The signal is handed to CoroutinesRoom.execute so the running query can be cancelled along
    // with the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DetectionEvent>() {
      @Override
      @Nullable
      public DetectionEvent call() throws Exception {
        // The two trailing arguments mean the cursor is not copied into memory and no cancellation
        // signal is given to this particular query call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. If a named column
          // is missing from the result, this throws instead of reading a wrong column.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfBoundingBox = CursorUtil.getColumnIndexOrThrow(_cursor, "boundingBox");
          final int _cursorIndexOfDetectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final DetectionEvent _result;
          // Only the first row is used. If more than one row matched this eventId, the rest would
          // be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpMemberId;
            // A SQL NULL in memberId becomes a Java null. The getString call is not used to read
            // NULL here.
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpCaptureId;
            if (_cursor.isNull(_cursorIndexOfCaptureId)) {
              _tmpCaptureId = null;
            } else {
              _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
            }
            final String _tmpThumbnailPath;
            _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            final float _tmpConfidence;
            // Read back as float, matching the float parameter of the DetectionEvent constructor.
            _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
            final String _tmpBoundingBox;
            if (_cursor.isNull(_cursorIndexOfBoundingBox)) {
              _tmpBoundingBox = null;
            } else {
              _tmpBoundingBox = _cursor.getString(_cursorIndexOfBoundingBox);
            }
            final long _tmpDetectedAt;
            _tmpDetectedAt = _cursor.getLong(_cursorIndexOfDetectedAt);
            final Integer _tmpDurationSeconds;
            // Duration is boxed as Integer so that a NULL column can stay null instead of becoming
            // 0.
            if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
              _tmpDurationSeconds = null;
            } else {
              _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            }
            final boolean _tmpFlagged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlagged);
            // Any non-zero stored value counts as flagged. For example, 1 and 2 both give true,
            // and 0 gives false.
            _tmpFlagged = _tmp != 0;
            // Arguments are passed in the same column order as the insert adapter's column list.
            // The constructor's parameter order must match it.
            _result = new DetectionEvent(_tmpEventId,_tmpMemberId,_tmpCameraId,_tmpProfileId,_tmpCaptureId,_tmpThumbnailPath,_tmpConfidence,_tmpBoundingBox,_tmpDetectedAt,_tmpDurationSeconds,_tmpFlagged);
          } else {
            // No matching row gives null, which the @Nullable on call() allows. Callers must
            // handle the missing-event case.
            _result = null;
          }
          return _result;
        } finally {
          // Unlike in the flows, _statement serves a single read here and goes to release() as soon as
          // the cursor is closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow of the newest events for one profile. It emits a fresh list each time the table
  // is written, not just once.
  @Override
  public Flow<List<DetectionEvent>> observeRecent(final String profileId, final int limit) {
    // Rows are sorted newest first and then cut to the limit. With limit = 20 and 50 matching
    // rows, only the 20 with the largest detectedAt come back. In SQLite, a negative limit removes
    // the cap.
    final String _sql = "SELECT * FROM detection_events WHERE profileId = ? ORDER BY detectedAt DESC LIMIT ?";
    // profileId and limit are bound once, when the Flow is built. Every re-run of call() reuses
    // these same values, so changing them needs a new Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The table name array is what ties this Flow to invalidation. Any write to
    // `detection_events`, including those made by this DAO, triggers a new call().
    return CoroutinesRoom.createFlow(__db, false, new String[] {"detection_events"}, new Callable<List<DetectionEvent>>() {
      @Override
      @NonNull
      public List<DetectionEvent> call() throws Exception {
        // Each emission runs a fresh query on the same bound statement and builds a new list.
        // Earlier lists are not changed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfBoundingBox = CursorUtil.getColumnIndexOrThrow(_cursor, "boundingBox");
          final int _cursorIndexOfDetectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          // The list is sized from the cursor's row count, so it does not grow while rows are
          // added. An empty result gives an empty list, never null.
          final List<DetectionEvent> _result = new ArrayList<DetectionEvent>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row from the first,
          // and the loop stops once it returns false.
          while (_cursor.moveToNext()) {
            final DetectionEvent _item;
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpCaptureId;
            if (_cursor.isNull(_cursorIndexOfCaptureId)) {
              _tmpCaptureId = null;
            } else {
              _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
            }
            final String _tmpThumbnailPath;
            _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            final float _tmpConfidence;
            _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
            final String _tmpBoundingBox;
            if (_cursor.isNull(_cursorIndexOfBoundingBox)) {
              _tmpBoundingBox = null;
            } else {
              _tmpBoundingBox = _cursor.getString(_cursorIndexOfBoundingBox);
            }
            final long _tmpDetectedAt;
            _tmpDetectedAt = _cursor.getLong(_cursorIndexOfDetectedAt);
            final Integer _tmpDurationSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
              _tmpDurationSeconds = null;
            } else {
              _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            }
            final boolean _tmpFlagged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlagged);
            _tmpFlagged = _tmp != 0;
            // Each row becomes a new DetectionEvent in the same order as the query's sort, newest
            // first.
            _item = new DetectionEvent(_tmpEventId,_tmpMemberId,_tmpCameraId,_tmpProfileId,_tmpCaptureId,_tmpThumbnailPath,_tmpConfidence,_tmpBoundingBox,_tmpDetectedAt,_tmpDurationSeconds,_tmpFlagged);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. _statement stays bound so call() can run again, and it
          // is passed to release() only in finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // This is the only place the flow's statement is passed to release(), so it lives as long as the
        // callable.
        _statement.release();
      }
    });
  }

  // Same shape as observeRecent but filtered by memberId. Since memberId is nullable and NULL
  // never equals a bound value in SQL, events with no member never appear here.
  @Override
  public Flow<List<DetectionEvent>> observeByMember(final String memberId, final int limit) {
    // Newest first, capped by limit, with the same negative-limit rule as observeRecent.
    final String _sql = "SELECT * FROM detection_events WHERE memberId = ? ORDER BY detectedAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // memberId and limit are fixed for the life of this Flow, and every re-query reuses them.
    _statement.bindString(_argIndex, memberId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"detection_events"}, new Callable<List<DetectionEvent>>() {
      @Override
      @NonNull
      public List<DetectionEvent> call() throws Exception {
        // Runs again on each table write, so the list may change even when the change involves
        // another member.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfBoundingBox = CursorUtil.getColumnIndexOrThrow(_cursor, "boundingBox");
          final int _cursorIndexOfDetectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          // Empty when the member has no events, and the emitted list is never null.
          final List<DetectionEvent> _result = new ArrayList<DetectionEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DetectionEvent _item;
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpCaptureId;
            if (_cursor.isNull(_cursorIndexOfCaptureId)) {
              _tmpCaptureId = null;
            } else {
              _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
            }
            final String _tmpThumbnailPath;
            _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            final float _tmpConfidence;
            _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
            final String _tmpBoundingBox;
            if (_cursor.isNull(_cursorIndexOfBoundingBox)) {
              _tmpBoundingBox = null;
            } else {
              _tmpBoundingBox = _cursor.getString(_cursorIndexOfBoundingBox);
            }
            final long _tmpDetectedAt;
            _tmpDetectedAt = _cursor.getLong(_cursorIndexOfDetectedAt);
            final Integer _tmpDurationSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
              _tmpDurationSeconds = null;
            } else {
              _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            }
            final boolean _tmpFlagged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlagged);
            _tmpFlagged = _tmp != 0;
            _item = new DetectionEvent(_tmpEventId,_tmpMemberId,_tmpCameraId,_tmpProfileId,_tmpCaptureId,_tmpThumbnailPath,_tmpConfidence,_tmpBoundingBox,_tmpDetectedAt,_tmpDurationSeconds,_tmpFlagged);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Until this runs, the member and limit values stay bound in this Flow's query object.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Same shape as observeRecent, filtered by cameraId and cut to the given limit, newest first.
  @Override
  public Flow<List<DetectionEvent>> observeByCamera(final String cameraId, final int limit) {
    // cameraId is bound with no null check elsewhere in this DAO, and only rows with exactly this
    // cameraId match.
    final String _sql = "SELECT * FROM detection_events WHERE cameraId = ? ORDER BY detectedAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cameraId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"detection_events"}, new Callable<List<DetectionEvent>>() {
      @Override
      @NonNull
      public List<DetectionEvent> call() throws Exception {
        // Each re-run returns a full new list for the camera, not just the rows that changed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfBoundingBox = CursorUtil.getColumnIndexOrThrow(_cursor, "boundingBox");
          final int _cursorIndexOfDetectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          // Zero rows gives an empty list, and the while loop below does not run.
          final List<DetectionEvent> _result = new ArrayList<DetectionEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DetectionEvent _item;
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpCaptureId;
            if (_cursor.isNull(_cursorIndexOfCaptureId)) {
              _tmpCaptureId = null;
            } else {
              _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
            }
            final String _tmpThumbnailPath;
            _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            final float _tmpConfidence;
            _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
            final String _tmpBoundingBox;
            if (_cursor.isNull(_cursorIndexOfBoundingBox)) {
              _tmpBoundingBox = null;
            } else {
              _tmpBoundingBox = _cursor.getString(_cursorIndexOfBoundingBox);
            }
            final long _tmpDetectedAt;
            _tmpDetectedAt = _cursor.getLong(_cursorIndexOfDetectedAt);
            final Integer _tmpDurationSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
              _tmpDurationSeconds = null;
            } else {
              _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            }
            final boolean _tmpFlagged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlagged);
            _tmpFlagged = _tmp != 0;
            _item = new DetectionEvent(_tmpEventId,_tmpMemberId,_tmpCameraId,_tmpProfileId,_tmpCaptureId,_tmpThumbnailPath,_tmpConfidence,_tmpBoundingBox,_tmpDetectedAt,_tmpDurationSeconds,_tmpFlagged);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The camera query object is released here only, so its cameraId and limit stay in force
      // while the Flow is in use.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every event after a given instant, newest first. No limit is applied, so the list grows
  // with every matching insert.
  @Override
  public Flow<List<DetectionEvent>> observeSince(final long since) {
    // The comparison is strict. With since = 1000, an event at 1000 is left out and one at 1001 is
    // included.
    final String _sql = "SELECT * FROM detection_events WHERE detectedAt > ? ORDER BY detectedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cutoff is bound once. The window does not move forward as time passes, so later re-runs
    // still use the same since value.
    _statement.bindLong(_argIndex, since);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"detection_events"}, new Callable<List<DetectionEvent>>() {
      @Override
      @NonNull
      public List<DetectionEvent> call() throws Exception {
        // Runs on each table write, including deletes, so rows removed by deleteOlderThan drop out
        // of the next emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfBoundingBox = CursorUtil.getColumnIndexOrThrow(_cursor, "boundingBox");
          final int _cursorIndexOfDetectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          // The list size equals the number of rows after since, which has no upper bound here.
          final List<DetectionEvent> _result = new ArrayList<DetectionEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DetectionEvent _item;
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpCaptureId;
            if (_cursor.isNull(_cursorIndexOfCaptureId)) {
              _tmpCaptureId = null;
            } else {
              _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
            }
            final String _tmpThumbnailPath;
            _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            final float _tmpConfidence;
            _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
            final String _tmpBoundingBox;
            if (_cursor.isNull(_cursorIndexOfBoundingBox)) {
              _tmpBoundingBox = null;
            } else {
              _tmpBoundingBox = _cursor.getString(_cursorIndexOfBoundingBox);
            }
            final long _tmpDetectedAt;
            _tmpDetectedAt = _cursor.getLong(_cursorIndexOfDetectedAt);
            final Integer _tmpDurationSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
              _tmpDurationSeconds = null;
            } else {
              _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            }
            final boolean _tmpFlagged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlagged);
            _tmpFlagged = _tmp != 0;
            _item = new DetectionEvent(_tmpEventId,_tmpMemberId,_tmpCameraId,_tmpProfileId,_tmpCaptureId,_tmpThumbnailPath,_tmpConfidence,_tmpBoundingBox,_tmpDetectedAt,_tmpDurationSeconds,_tmpFlagged);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The since value stays bound in this query until the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one profile's events inside a time window, newest first, with no row limit.
  @Override
  public Flow<List<DetectionEvent>> observeByProfileAndTimeRange(final String profileId,
      final long start, final long end) {
    // BETWEEN includes both ends. With start = 100 and end = 200, rows at 100 and 200 are both
    // returned. If start is greater than end, no row matches and the list is empty.
    final String _sql = "SELECT * FROM detection_events WHERE profileId = ? AND detectedAt BETWEEN ? AND ? ORDER BY detectedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The three placeholders take profileId, start and end in that order. Swapping start and end
    // gives an empty result instead of an error.
    _statement.bindString(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"detection_events"}, new Callable<List<DetectionEvent>>() {
      @Override
      @NonNull
      public List<DetectionEvent> call() throws Exception {
        // Each table write re-runs this window query with the same profile and bounds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfBoundingBox = CursorUtil.getColumnIndexOrThrow(_cursor, "boundingBox");
          final int _cursorIndexOfDetectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          // The capacity comes from the row count inside the window, which may be zero.
          final List<DetectionEvent> _result = new ArrayList<DetectionEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DetectionEvent _item;
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpCaptureId;
            if (_cursor.isNull(_cursorIndexOfCaptureId)) {
              _tmpCaptureId = null;
            } else {
              _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
            }
            final String _tmpThumbnailPath;
            _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            final float _tmpConfidence;
            _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
            final String _tmpBoundingBox;
            if (_cursor.isNull(_cursorIndexOfBoundingBox)) {
              _tmpBoundingBox = null;
            } else {
              _tmpBoundingBox = _cursor.getString(_cursorIndexOfBoundingBox);
            }
            final long _tmpDetectedAt;
            _tmpDetectedAt = _cursor.getLong(_cursorIndexOfDetectedAt);
            final Integer _tmpDurationSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
              _tmpDurationSeconds = null;
            } else {
              _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            }
            final boolean _tmpFlagged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlagged);
            _tmpFlagged = _tmp != 0;
            _item = new DetectionEvent(_tmpEventId,_tmpMemberId,_tmpCameraId,_tmpProfileId,_tmpCaptureId,_tmpThumbnailPath,_tmpConfidence,_tmpBoundingBox,_tmpDetectedAt,_tmpDurationSeconds,_tmpFlagged);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The profile and both bounds stay bound until this finalize runs.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends and returns how many events one camera recorded strictly after since.
  @Override
  public Object countByCameraSince(final String cameraId, final long since,
      final Continuation<? super Integer> $completion) {
    // COUNT with no GROUP BY yields exactly one row, so the cursor holds one value even when no
    // event matches.
    final String _sql = "SELECT COUNT(*) FROM detection_events WHERE cameraId = ? AND detectedAt > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cameraId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    // A new signal is created here and handed to CoroutinesRoom.execute, so the count query can be
    // cancelled with the calling coroutine.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The else branch is a fallback that yields 0. With the single-row COUNT result,
          // moveToFirst succeeds and the stored count is used.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is read by position because the only selected column is the unnamed
            // COUNT(*).
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is used for this one count and released as soon as the cursor closes,
          // just like getById.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same count as countByCameraSince but per member. Events whose memberId is NULL are never
  // counted, because they never equal the bound value.
  @Override
  public Object countByMemberSince(final String memberId, final long since,
      final Continuation<? super Integer> $completion) {
    // Strict greater-than on detectedAt. With since = 500, an event at exactly 500 is not counted.
    final String _sql = "SELECT COUNT(*) FROM detection_events WHERE memberId = ? AND detectedAt > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, memberId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The single COUNT row is read as an int and boxed into the Integer result. No matching
          // rows gives 0, not null.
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

  // Suspends and returns the one newest event for a member after since, or null when that member
  // has no event after it.
  @Override
  public Object getLatestByMemberSince(final String memberId, final long since,
      final Continuation<? super DetectionEvent> $completion) {
    // Sorting newest first with LIMIT 1 leaves at most one row, so the database does the pick and
    // only one row is mapped here.
    final String _sql = "SELECT * FROM detection_events WHERE memberId = ? AND detectedAt > ? ORDER BY detectedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, memberId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    // As with the counts, this read is cancellable through the signal, and no transaction is
    // opened.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DetectionEvent>() {
      @Override
      @Nullable
      public DetectionEvent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based column lookup as the other readers, so a missing column throws before
          // any row is read.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfBoundingBox = CursorUtil.getColumnIndexOrThrow(_cursor, "boundingBox");
          final int _cursorIndexOfDetectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedAt");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
          final DetectionEvent _result;
          // An empty result skips mapping and leads to null below.
          if (_cursor.moveToFirst()) {
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpCaptureId;
            if (_cursor.isNull(_cursorIndexOfCaptureId)) {
              _tmpCaptureId = null;
            } else {
              _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
            }
            final String _tmpThumbnailPath;
            _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            final float _tmpConfidence;
            _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
            final String _tmpBoundingBox;
            if (_cursor.isNull(_cursorIndexOfBoundingBox)) {
              _tmpBoundingBox = null;
            } else {
              _tmpBoundingBox = _cursor.getString(_cursorIndexOfBoundingBox);
            }
            final long _tmpDetectedAt;
            _tmpDetectedAt = _cursor.getLong(_cursorIndexOfDetectedAt);
            final Integer _tmpDurationSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
              _tmpDurationSeconds = null;
            } else {
              _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            }
            final boolean _tmpFlagged;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFlagged);
            _tmpFlagged = _tmp != 0;
            // Builds the event with the same argument order used by every other reader in this
            // DAO.
            _result = new DetectionEvent(_tmpEventId,_tmpMemberId,_tmpCameraId,_tmpProfileId,_tmpCaptureId,_tmpThumbnailPath,_tmpConfidence,_tmpBoundingBox,_tmpDetectedAt,_tmpDurationSeconds,_tmpFlagged);
          } else {
            // No event for this member after since gives null, which the @Nullable on call()
            // allows.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released right after the cursor closes, since this read runs only
          // once.
          _statement.release();
        }
      }
    }, $completion);
  }
}
