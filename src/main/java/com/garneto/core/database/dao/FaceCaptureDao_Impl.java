/*
 * Stores and reads face capture rows in the SQLite table `face_captures` through Room,
 * implementing FaceCaptureDao with suspending methods (each takes a Continuation) and
 * Flow-returning observers. The constructor builds reusable insert, delete and update adapters
 * plus shared single-purpose statements. Each write acquires one of these, binds it, runs it
 * inside a transaction and releases it. One-shot reads bind a RoomSQLiteQuery, turn each cursor
 * row into a FaceCapture by looking up columns by name, and release the query after one run.
 * Observers return Flows that rerun their bound query whenever Room reports a change to
 * `face_captures`, keeping the query until the callable is finalized.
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

import com.garneto.core.database.entity.FaceCapture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The class holds no per-call state. Every field is built once in the constructor and shared by
 * all calls. Concurrent writes that need the same statement get their own instance, because
 * SharedSQLiteStatement hands out its cached statement only while it is not in use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FaceCaptureDao_Impl implements FaceCaptureDao {
  // Every query, transaction and adapter in this class runs against this one database, so changes
  // made through this DAO are the ones Room's invalidation tracker sees when it refreshes the
  // observe* flows.
  private final RoomDatabase __db;

  // Backs insert and insertAll with INSERT OR REPLACE. If a new row collides on a unique or
  // primary key, SQLite deletes the old row and stores the new one. Inserting a capture whose key
  // already exists therefore overwrites every column, including memberId and notes, instead of
  // failing.
  private final EntityInsertionAdapter<FaceCapture> __insertionAdapterOfFaceCapture;

  // Backs delete(capture). It only reads the entity's captureId, so the other fields of the object
  // passed in play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<FaceCapture> __deletionAdapterOfFaceCapture;

  // Backs update(capture). It rewrites all thirteen columns from the entity and uses its captureId
  // to find the row, so a partially filled entity overwrites stored values with whatever it holds,
  // nulls included.
  private final EntityDeletionOrUpdateAdapter<FaceCapture> __updateAdapterOfFaceCapture;

  // Used by deleteById. It removes a row by key without the caller having to build a FaceCapture.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Used by assignToMember. It sets the member link and the assignment time in one statement, so
  // the two columns always change together.
  private final SharedSQLiteStatement __preparedStmtOfAssignToMember;

  // Used by unassign. It clears the same two columns that assignToMember sets, which makes the row
  // match the `memberId IS NULL` filter again.
  private final SharedSQLiteStatement __preparedStmtOfUnassign;

  // Used by deleteOlderThan for bulk pruning by capture time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  // The constructor only creates the adapter objects. The SQL each one returns from createQuery is
  // compiled when that statement is first acquired, not here, so building the DAO does not touch
  // the database.
  public FaceCaptureDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaceCapture = new EntityInsertionAdapter<FaceCapture>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list fixes the parameter positions used by bind below: captureId is 1,
        // memberId is 2, and so on up to notes at 13. Reordering or adding a column here needs the
        // same change in bind, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `face_captures` (`captureId`,`memberId`,`profileId`,`source`,`imagePath`,`embedding`,`thumbnailPath`,`width`,`height`,`confidence`,`capturedAt`,`assignedAt`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FaceCapture entity) {
        // captureId, profileId, source, imagePath and capturedAt are bound without a null branch,
        // so the entity must always carry them. Every other column gets an explicit bindNull when
        // its value is absent.
        statement.bindString(1, entity.getCaptureId());
        // A capture saved with no member gets SQL NULL in memberId. This is the state that
        // getUnassigned and observeUnassigned select with `IS NULL`.
        if (entity.getMemberId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMemberId());
        }
        statement.bindString(3, entity.getProfileId());
        statement.bindString(4, entity.getSource());
        statement.bindString(5, entity.getImagePath());
        // The embedding is stored as a raw BLOB exactly as the byte array holds it. No encoding or
        // length check happens here.
        if (entity.getEmbedding() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getEmbedding());
        }
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getThumbnailPath());
        }
        // Width and height are boxed Integers widened to long for binding. They are read back with
        // getInt, so values stay within int range on the way back.
        if (entity.getWidth() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getWidth());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getHeight());
        }
        // The entity holds confidence as a Float, which is widened to double for binding and
        // narrowed again by getFloat on read. For example, 0.87f is bound as
        // 0.87000000476837158203125 and reads back as exactly 0.87f.
        if (entity.getConfidence() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getConfidence());
        }
        // capturedAt is a primitive long and is always written. Every ORDER BY in this class and
        // the cutoff in deleteOlderThan depend on it.
        statement.bindLong(11, entity.getCapturedAt());
        if (entity.getAssignedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getAssignedAt());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNotes());
        }
      }
    };
    this.__deletionAdapterOfFaceCapture = new EntityDeletionOrUpdateAdapter<FaceCapture>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the key is matched. If no row has that captureId, the statement deletes nothing and
        // no error is raised.
        return "DELETE FROM `face_captures` WHERE `captureId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FaceCapture entity) {
        statement.bindString(1, entity.getCaptureId());
      }
    };
    this.__updateAdapterOfFaceCapture = new EntityDeletionOrUpdateAdapter<FaceCapture>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its changes on a constraint violation,
        // and the enclosing transaction then rolls back. Parameters 1 to 13 are the new values and
        // parameter 14 is the key in the WHERE clause.
        return "UPDATE OR ABORT `face_captures` SET `captureId` = ?,`memberId` = ?,`profileId` = ?,`source` = ?,`imagePath` = ?,`embedding` = ?,`thumbnailPath` = ?,`width` = ?,`height` = ?,`confidence` = ?,`capturedAt` = ?,`assignedAt` = ?,`notes` = ? WHERE `captureId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FaceCapture entity) {
        // Binding follows the same positions and null rules as the insert adapter, so the two must
        // be changed together when a column is added.
        statement.bindString(1, entity.getCaptureId());
        if (entity.getMemberId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMemberId());
        }
        statement.bindString(3, entity.getProfileId());
        statement.bindString(4, entity.getSource());
        statement.bindString(5, entity.getImagePath());
        if (entity.getEmbedding() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getEmbedding());
        }
        if (entity.getThumbnailPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getThumbnailPath());
        }
        if (entity.getWidth() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getWidth());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getHeight());
        }
        if (entity.getConfidence() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getConfidence());
        }
        statement.bindLong(11, entity.getCapturedAt());
        if (entity.getAssignedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getAssignedAt());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNotes());
        }
        // The WHERE key and the new captureId (position 1) both come from the same getter. The row
        // is found by the entity's current id and keeps it, so this adapter cannot rename a
        // capture.
        statement.bindString(14, entity.getCaptureId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This has the same effect as delete(capture), but it takes only the id. Deleting an id
        // that does not exist changes nothing.
        final String _query = "DELETE FROM face_captures WHERE captureId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignToMember = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholder order is memberId, then assignedAt, then captureId. assignToMember binds
        // positions 1 to 3 in exactly that order.
        final String _query = "UPDATE face_captures SET memberId = ?, assignedAt = ? WHERE captureId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnassign = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both columns are set to NULL literally, so unassign needs only the key as a parameter.
        final String _query = "UPDATE face_captures SET memberId = NULL, assignedAt = NULL WHERE captureId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strict. With before = 1000, a capture at 999 is deleted and one at
        // exactly 1000 is kept.
        final String _query = "DELETE FROM face_captures WHERE capturedAt < ?";
        return _query;
      }
    };
  }

  // This runs the insert adapter for a single capture inside a write transaction on Room's
  // coroutine dispatcher, and it completes with Unit once the transaction ends.
  @Override
  public Object insert(final FaceCapture capture, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction is opened before the write and closed in finally. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the work back instead of
        // committing it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFaceCapture.insert(capture);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All captures are written in one transaction. If any row fails, none of the list is kept. An
  // empty list writes no rows and simply commits an empty transaction.
  @Override
  public Object insertAll(final List<FaceCapture> captures,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFaceCapture.insert(captures);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The row count returned by handle is dropped, so callers cannot tell whether a row was actually
  // removed.
  @Override
  public Object delete(final FaceCapture capture, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFaceCapture.handle(capture);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // If no stored row has the entity's captureId, the update touches nothing and still completes
  // normally.
  @Override
  public Object update(final FaceCapture capture, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFaceCapture.handle(capture);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by key alone, through the shared statement prepared in the constructor.
  @Override
  public Object deleteById(final String captureId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins. The outer finally
        // hands it back to the shared pool even when the transaction throws, so later calls do not
        // lose the cached statement.
        final SupportSQLiteStatement __stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        __stmt.bindString(_argIndex, captureId);
        try {
          // The inner try ends the transaction before the outer finally releases the statement, so
          // the statement is never returned while its transaction is still open.
          __db.beginTransaction();
          try {
            __stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(__stmt);
        }
      }
    }, $completion);
  }

  // This overwrites whatever member the capture had, with no check of the current value. Calling
  // it on an already assigned capture moves it to the new member with the new time. An unknown
  // captureId updates zero rows and still completes.
  @Override
  public Object assignToMember(final String captureId, final String memberId,
      final long assignedAt, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement __stmt = __preparedStmtOfAssignToMember.acquire();
        int _argIndex = 1;
        // The bind positions follow the placeholder order of the shared query. memberId goes in
        // the SET slot at 1, assignedAt at 2, and the row key at 3.
        __stmt.bindString(_argIndex, memberId);
        _argIndex = 2;
        __stmt.bindLong(_argIndex, assignedAt);
        _argIndex = 3;
        __stmt.bindString(_argIndex, captureId);
        try {
          __db.beginTransaction();
          try {
            __stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfAssignToMember.release(__stmt);
        }
      }
    }, $completion);
  }

  // This returns the capture to the unassigned pool of its profile while keeping its image,
  // embedding and other data.
  @Override
  public Object unassign(final String captureId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The same acquire, bind, transaction and release order as deleteById keeps the shared
        // statement out of use only for the duration of this call.
        final SupportSQLiteStatement __stmt = __preparedStmtOfUnassign.acquire();
        int _argIndex = 1;
        __stmt.bindString(_argIndex, captureId);
        try {
          __db.beginTransaction();
          try {
            __stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUnassign.release(__stmt);
        }
      }
    }, $completion);
  }

  // Returns all captures linked to one member, newest first. The query is built and bound on the
  // caller's thread, then run once on Room's executor.
  @Override
  public Object getByMember(final String memberId,
      final Continuation<? super List<FaceCapture>> $completion) {
    // `memberId = ?` never matches rows whose memberId is NULL, so unassigned captures are only
    // reachable through the profile and unassigned queries.
    final String _sql = "SELECT * FROM face_captures WHERE memberId = ? ORDER BY capturedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, memberId);
    // The cancellation signal is handed to CoroutinesRoom, which cancels it if the calling
    // coroutine is cancelled while the read is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FaceCapture>>() {
          @Override
          @NonNull
          public List<FaceCapture> call() throws Exception {
            // The cursor is read directly, not copied first (maybeCopy is false). The cancellation
            // argument of this call is null.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              // Column positions are looked up by name once, before the loop. If a column is
              // missing from the result, getColumnIndexOrThrow throws, so a schema that drops or
              // renames a column fails here instead of returning wrong fields.
              final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
              final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
              final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
              final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
              final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
              final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
              final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
              final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
              final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
              final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
              final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
              final int _cursorIndexOfAssignedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedAt");
              final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
              // The list is presized to the row count. With no matching rows the loop never runs
              // and the method returns an empty list, never null.
              final List<FaceCapture> _result = new ArrayList<FaceCapture>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final FaceCapture _item;
                final String _tmpCaptureId;
                _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
                final String _tmpMemberId;
                // Nullable columns are checked with isNull first because the cursor getters do not
                // report NULL. getInt, for instance, returns 0 for NULL, which would turn an
                // unknown width into a width of zero.
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                  _tmpMemberId = null;
                } else {
                  _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
                }
                final String _tmpProfileId;
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                // A non-null embedding comes back as the stored BLOB bytes, matching what bindBlob
                // wrote.
                final byte[] _tmpEmbedding;
                if (_cursor.isNull(_cursorIndexOfEmbedding)) {
                  _tmpEmbedding = null;
                } else {
                  _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
                }
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                  _tmpThumbnailPath = null;
                } else {
                  _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                  _tmpWidth = null;
                } else {
                  _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                  _tmpHeight = null;
                } else {
                  _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                // REAL values are read with getFloat, narrowing the double that bindDouble stored
                // back to the entity's Float.
                final Float _tmpConfidence;
                if (_cursor.isNull(_cursorIndexOfConfidence)) {
                  _tmpConfidence = null;
                } else {
                  _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
                }
                // capturedAt is read without a null check because the write adapters always bind
                // it.
                final long _tmpCapturedAt;
                _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
                final Long _tmpAssignedAt;
                if (_cursor.isNull(_cursorIndexOfAssignedAt)) {
                  _tmpAssignedAt = null;
                } else {
                  _tmpAssignedAt = _cursor.getLong(_cursorIndexOfAssignedAt);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                  _tmpNotes = null;
                } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // The argument order must match the FaceCapture constructor exactly. Several
                // neighbours share a type (five Strings in a row, width and height as Integers),
                // so a swap here would compile and silently mix up fields.
                _item = new FaceCapture(_tmpCaptureId,_tmpMemberId,_tmpProfileId,_tmpSource,_tmpImagePath,_tmpEmbedding,_tmpThumbnailPath,_tmpWidth,_tmpHeight,_tmpConfidence,_tmpCapturedAt,_tmpAssignedAt,_tmpNotes);
                _result.add(_item);
              }
              return _result;
            } finally {
              // The cursor is closed and the query released in finally, on success or error. After
              // release the RoomSQLiteQuery goes back to Room's pool, so this callable must not
              // run twice.
              _cursor.close();
              _statement.release();
            }
          }
        }, $completion);
  }

  // Lists captures of one profile that have no member yet, newest first. This is the one-shot
  // counterpart of observeUnassigned.
  @Override
  public Object getUnassigned(final String profileId,
      final Continuation<? super List<FaceCapture>> $completion) {
    // `IS NULL` is required because `memberId = NULL` is never true in SQL. Only the profile id is
    // a bound parameter.
    final String _sql = "SELECT * FROM face_captures WHERE memberId IS NULL AND profileId = ? ORDER BY capturedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, profileId);
    // As in getByMember, cancelling the calling coroutine cancels this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FaceCapture>>() {
          @Override
          @NonNull
          public List<FaceCapture> call() throws Exception {
            // The row mapping below matches getByMember column for column. Any change to
            // FaceCapture's fields has to be repeated in every read method of this class.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
              final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
              final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
              final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
              final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
              final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
              final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
              final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
              final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
              final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
              final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
              final int _cursorIndexOfAssignedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedAt");
              final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
              // An empty result, such as a profile whose captures are all assigned, gives an empty
              // list.
              final List<FaceCapture> _result = new ArrayList<FaceCapture>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final FaceCapture _item;
                final String _tmpCaptureId;
                _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
                final String _tmpMemberId;
                // In practice this is always NULL here because of the WHERE clause, but the
                // mapping still checks it so the same row logic works unchanged.
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                  _tmpMemberId = null;
                } else {
                  _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
                }
                final String _tmpProfileId;
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                final byte[] _tmpEmbedding;
                if (_cursor.isNull(_cursorIndexOfEmbedding)) {
                  _tmpEmbedding = null;
                } else {
                  _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
                }
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                  _tmpThumbnailPath = null;
                } else {
                  _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                // Width and height keep NULL as null rather than 0, the same as in the other read
                // methods.
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                  _tmpWidth = null;
                } else {
                  _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                  _tmpHeight = null;
                } else {
                  _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                final Float _tmpConfidence;
                if (_cursor.isNull(_cursorIndexOfConfidence)) {
                  _tmpConfidence = null;
                } else {
                  _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
                }
                final long _tmpCapturedAt;
                _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
                final Long _tmpAssignedAt;
                if (_cursor.isNull(_cursorIndexOfAssignedAt)) {
                  _tmpAssignedAt = null;
                } else {
                  _tmpAssignedAt = _cursor.getLong(_cursorIndexOfAssignedAt);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                  _tmpNotes = null;
                } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // The row becomes a FaceCapture with the same constructor order as the other read
                // methods.
                _item = new FaceCapture(_tmpCaptureId,_tmpMemberId,_tmpProfileId,_tmpSource,_tmpImagePath,_tmpEmbedding,_tmpThumbnailPath,_tmpWidth,_tmpHeight,_tmpConfidence,_tmpCapturedAt,_tmpAssignedAt,_tmpNotes);
                _result.add(_item);
              }
              return _result;
            } finally {
              // The query is released after a single run, so each call to getUnassigned acquires a
              // fresh one.
              _cursor.close();
              _statement.release();
            }
          }
        }, $completion);
  }

  // Returns the capture with the given id, or null when there is none. The result is marked
  // @Nullable, unlike the list readers.
  @Override
  public Object getById(final String captureId,
      final Continuation<? super FaceCapture> $completion) {
    final String _sql = "SELECT * FROM face_captures WHERE captureId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once, before the callable is scheduled.
    _statement.bindString(1, captureId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FaceCapture>() {
          @Override
          @Nullable
          public FaceCapture call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
              final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
              final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
              final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
              final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
              final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
              final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
              final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
              final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
              final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
              final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
              final int _cursorIndexOfAssignedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedAt");
              final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
              final FaceCapture _result;
              // Only the first row is read. Since delete and update treat captureId as the row
              // key, at most one row is expected. If no row matches, moveToFirst is false and the
              // else branch yields null.
              if (_cursor.moveToFirst()) {
                final String _tmpCaptureId;
                _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
                final String _tmpMemberId;
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                  _tmpMemberId = null;
                } else {
                  _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
                }
                final String _tmpProfileId;
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                final byte[] _tmpEmbedding;
                if (_cursor.isNull(_cursorIndexOfEmbedding)) {
                  _tmpEmbedding = null;
                } else {
                  _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
                }
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                  _tmpThumbnailPath = null;
                } else {
                  _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                  _tmpWidth = null;
                } else {
                  _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                  _tmpHeight = null;
                } else {
                  _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                final Float _tmpConfidence;
                if (_cursor.isNull(_cursorIndexOfConfidence)) {
                  _tmpConfidence = null;
                } else {
                  _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
                }
                final long _tmpCapturedAt;
                _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
                final Long _tmpAssignedAt;
                if (_cursor.isNull(_cursorIndexOfAssignedAt)) {
                  _tmpAssignedAt = null;
                } else {
                  _tmpAssignedAt = _cursor.getLong(_cursorIndexOfAssignedAt);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                  _tmpNotes = null;
                } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // All thirteen columns are mapped with the same null rules as the list readers, so
                // a single capture looks the same whichever method loaded it.
                _result = new FaceCapture(_tmpCaptureId,_tmpMemberId,_tmpProfileId,_tmpSource,_tmpImagePath,_tmpEmbedding,_tmpThumbnailPath,_tmpWidth,_tmpHeight,_tmpConfidence,_tmpCapturedAt,_tmpAssignedAt,_tmpNotes);
              } else {
                // A missing id is reported as null, not as an exception, so callers must handle
                // the absent case.
                _result = null;
              }
              return _result;
            } finally {
              // The cursor is closed and the query released even when mapping throws.
              _cursor.close();
              _statement.release();
            }
          }
        }, $completion);
  }

  // Returns a Flow that emits this member's captures, newest first, each time the table changes.
  // The query is acquired and bound once and then reused for every emission.
  @Override
  public Flow<List<FaceCapture>> observeByMember(final String memberId) {
    final String _sql = "SELECT * FROM face_captures WHERE memberId = ? ORDER BY capturedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, memberId);
    // Room watches the whole `face_captures` table, not just this member's rows. Any write to the
    // table, including one for another member or profile, reruns the query and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"face_captures"}, new Callable<List<FaceCapture>>() {
          @Override
          @NonNull
          public List<FaceCapture> call() throws Exception {
            // Each rerun opens a new cursor on the same bound query. The cursor is closed after
            // each emission, but the query stays open for the next one.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
              final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
              final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
              final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
              final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
              final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
              final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
              final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
              final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
              final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
              final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
              final int _cursorIndexOfAssignedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedAt");
              final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
              // Each emission builds a new list. An emission with no rows is an empty list, not
              // null.
              final List<FaceCapture> _result = new ArrayList<FaceCapture>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final FaceCapture _item;
                final String _tmpCaptureId;
                _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
                final String _tmpMemberId;
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                  _tmpMemberId = null;
                } else {
                  _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
                }
                final String _tmpProfileId;
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                final byte[] _tmpEmbedding;
                if (_cursor.isNull(_cursorIndexOfEmbedding)) {
                  _tmpEmbedding = null;
                } else {
                  _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
                }
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                  _tmpThumbnailPath = null;
                } else {
                  _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                  _tmpWidth = null;
                } else {
                  _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                  _tmpHeight = null;
                } else {
                  _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                final Float _tmpConfidence;
                if (_cursor.isNull(_cursorIndexOfConfidence)) {
                  _tmpConfidence = null;
                } else {
                  _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
                }
                final long _tmpCapturedAt;
                _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
                final Long _tmpAssignedAt;
                if (_cursor.isNull(_cursorIndexOfAssignedAt)) {
                  _tmpAssignedAt = null;
                } else {
                  _tmpAssignedAt = _cursor.getLong(_cursorIndexOfAssignedAt);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                  _tmpNotes = null;
                } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // The mapping is the same as in getByMember, so observed and one-shot reads
                // produce equal FaceCapture values for the same row.
                _item = new FaceCapture(_tmpCaptureId,_tmpMemberId,_tmpProfileId,_tmpSource,_tmpImagePath,_tmpEmbedding,_tmpThumbnailPath,_tmpWidth,_tmpHeight,_tmpConfidence,_tmpCapturedAt,_tmpAssignedAt,_tmpNotes);
                _result.add(_item);
              }
              return _result;
            } finally {
              // Only the cursor is closed here. Releasing the statement at this point would break
              // the next rerun of the flow.
              _cursor.close();
            }
          }

          // The bound query is released only when the garbage collector finalizes this callable,
          // not when a collector stops listening. Until then the query stays out of Room's pool.
          @Override
          public void finalize() {
            _statement.release();
          }
        });
  }

  // Emits every capture of a profile, assigned or not, newest first. Like the other observers, it
  // reruns on any change to the table.
  @Override
  public Flow<List<FaceCapture>> observeByProfile(final String profileId) {
    final String _sql = "SELECT * FROM face_captures WHERE profileId = ? ORDER BY capturedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The profile id is bound once, so a flow always follows the profile it was created for. A
    // different profile needs a new call.
    _statement.bindString(_argIndex, profileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"face_captures"}, new Callable<List<FaceCapture>>() {
          @Override
          @NonNull
          public List<FaceCapture> call() throws Exception {
            // Each rerun reuses the bound query and opens a fresh cursor on it.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
              final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
              final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
              final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
              final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
              final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
              final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
              final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
              final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
              final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
              final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
              final int _cursorIndexOfAssignedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedAt");
              final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
              // The list is presized from the cursor count and filled in capture-time order from
              // the query.
              final List<FaceCapture> _result = new ArrayList<FaceCapture>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final FaceCapture _item;
                final String _tmpCaptureId;
                _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
                final String _tmpMemberId;
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                  _tmpMemberId = null;
                } else {
                  _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
                }
                final String _tmpProfileId;
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                final byte[] _tmpEmbedding;
                if (_cursor.isNull(_cursorIndexOfEmbedding)) {
                  _tmpEmbedding = null;
                } else {
                  _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
                }
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                  _tmpThumbnailPath = null;
                } else {
                  _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                  _tmpWidth = null;
                } else {
                  _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                  _tmpHeight = null;
                } else {
                  _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                final Float _tmpConfidence;
                if (_cursor.isNull(_cursorIndexOfConfidence)) {
                  _tmpConfidence = null;
                } else {
                  _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
                }
                final long _tmpCapturedAt;
                _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
                final Long _tmpAssignedAt;
                if (_cursor.isNull(_cursorIndexOfAssignedAt)) {
                  _tmpAssignedAt = null;
                } else {
                  _tmpAssignedAt = _cursor.getLong(_cursorIndexOfAssignedAt);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                  _tmpNotes = null;
                } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // The row becomes a FaceCapture the same way as in the other read methods.
                _item = new FaceCapture(_tmpCaptureId,_tmpMemberId,_tmpProfileId,_tmpSource,_tmpImagePath,_tmpEmbedding,_tmpThumbnailPath,_tmpWidth,_tmpHeight,_tmpConfidence,_tmpCapturedAt,_tmpAssignedAt,_tmpNotes);
                _result.add(_item);
              }
              return _result;
            } finally {
              // The cursor is closed here while the statement is kept for the next emission.
              _cursor.close();
            }
          }

          // The statement is released at finalization, the same as in observeByMember.
          @Override
          public void finalize() {
            _statement.release();
          }
        });
  }

  // Emits the unassigned captures of one profile. A capture leaves the list after assignToMember
  // and comes back after unassign, because both writes change the table and trigger a rerun.
  @Override
  public Flow<List<FaceCapture>> observeUnassigned(final String profileId) {
    // The filter is the same as in getUnassigned, so the flow's first emission matches what that
    // one-shot read returns at the same moment.
    final String _sql = "SELECT * FROM face_captures WHERE memberId IS NULL AND profileId = ? ORDER BY capturedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"face_captures"}, new Callable<List<FaceCapture>>() {
          @Override
          @NonNull
          public List<FaceCapture> call() throws Exception {
            // Every table change reruns this query against the same bound profile id.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
              final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
              final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
              final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
              final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
              final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
              final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
              final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
              final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
              final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
              final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
              final int _cursorIndexOfAssignedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedAt");
              final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
              // Once all of a profile's captures are assigned, the flow emits an empty list rather
              // than stopping.
              final List<FaceCapture> _result = new ArrayList<FaceCapture>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final FaceCapture _item;
                final String _tmpCaptureId;
                _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
                final String _tmpMemberId;
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                  _tmpMemberId = null;
                } else {
                  _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
                }
                final String _tmpProfileId;
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                final byte[] _tmpEmbedding;
                if (_cursor.isNull(_cursorIndexOfEmbedding)) {
                  _tmpEmbedding = null;
                } else {
                  _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
                }
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                  _tmpThumbnailPath = null;
                } else {
                  _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                  _tmpWidth = null;
                } else {
                  _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                  _tmpHeight = null;
                } else {
                  _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                final Float _tmpConfidence;
                if (_cursor.isNull(_cursorIndexOfConfidence)) {
                  _tmpConfidence = null;
                } else {
                  _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
                }
                final long _tmpCapturedAt;
                _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
                final Long _tmpAssignedAt;
                if (_cursor.isNull(_cursorIndexOfAssignedAt)) {
                  _tmpAssignedAt = null;
                } else {
                  _tmpAssignedAt = _cursor.getLong(_cursorIndexOfAssignedAt);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                  _tmpNotes = null;
                } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // Rows are mapped the same way as in the other observers.
                _item = new FaceCapture(_tmpCaptureId,_tmpMemberId,_tmpProfileId,_tmpSource,_tmpImagePath,_tmpEmbedding,_tmpThumbnailPath,_tmpWidth,_tmpHeight,_tmpConfidence,_tmpCapturedAt,_tmpAssignedAt,_tmpNotes);
                _result.add(_item);
              }
              return _result;
            } finally {
              // The cursor is closed after each emission. The statement stays bound for later
              // reruns.
              _cursor.close();
            }
          }

          // The pooled query goes back to Room only when this callable is finalized.
          @Override
          public void finalize() {
            _statement.release();
          }
        });
  }

  // Returns the member's newest capture, or null when the member has none. If two captures share
  // the newest capturedAt, the ORDER BY does not decide which one comes back.
  @Override
  public Object getLatestByMember(final String memberId,
      final Continuation<? super FaceCapture> $completion) {
    // LIMIT 1 lets SQLite stop after the first row in capturedAt DESC order, instead of loading
    // the whole list and taking its head.
    final String _sql = "SELECT * FROM face_captures WHERE memberId = ? ORDER BY capturedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, memberId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This is run as a one-shot read with a cancellation signal, like getById.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FaceCapture>() {
          @Override
          @Nullable
          public FaceCapture call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfCaptureId = CursorUtil.getColumnIndexOrThrow(_cursor, "captureId");
              final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
              final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
              final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
              final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
              final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
              final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
              final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
              final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
              final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
              final int _cursorIndexOfCapturedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedAt");
              final int _cursorIndexOfAssignedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedAt");
              final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
              final FaceCapture _result;
              // A member with no captures, or an id that matches nothing, leaves the cursor empty
              // and the method returns null.
              if (_cursor.moveToFirst()) {
                final String _tmpCaptureId;
                _tmpCaptureId = _cursor.getString(_cursorIndexOfCaptureId);
                final String _tmpMemberId;
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                  _tmpMemberId = null;
                } else {
                  _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
                }
                final String _tmpProfileId;
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                final String _tmpImagePath;
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                final byte[] _tmpEmbedding;
                if (_cursor.isNull(_cursorIndexOfEmbedding)) {
                  _tmpEmbedding = null;
                } else {
                  _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
                }
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                  _tmpThumbnailPath = null;
                } else {
                  _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                final Integer _tmpWidth;
                if (_cursor.isNull(_cursorIndexOfWidth)) {
                  _tmpWidth = null;
                } else {
                  _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                }
                final Integer _tmpHeight;
                if (_cursor.isNull(_cursorIndexOfHeight)) {
                  _tmpHeight = null;
                } else {
                  _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                }
                final Float _tmpConfidence;
                if (_cursor.isNull(_cursorIndexOfConfidence)) {
                  _tmpConfidence = null;
                } else {
                  _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
                }
                final long _tmpCapturedAt;
                _tmpCapturedAt = _cursor.getLong(_cursorIndexOfCapturedAt);
                final Long _tmpAssignedAt;
                if (_cursor.isNull(_cursorIndexOfAssignedAt)) {
                  _tmpAssignedAt = null;
                } else {
                  _tmpAssignedAt = _cursor.getLong(_cursorIndexOfAssignedAt);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                  _tmpNotes = null;
                } else {
                  _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // The single row is mapped with the same field order as in every other read
                // method.
                _result = new FaceCapture(_tmpCaptureId,_tmpMemberId,_tmpProfileId,_tmpSource,_tmpImagePath,_tmpEmbedding,_tmpThumbnailPath,_tmpWidth,_tmpHeight,_tmpConfidence,_tmpCapturedAt,_tmpAssignedAt,_tmpNotes);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              // The cursor is closed and the query released here, so a later call acquires a fresh
              // one.
              _cursor.close();
              _statement.release();
            }
          }
        }, $completion);
  }

  // Counts the captures linked to one member. A member with no captures yields 0, never null.
  @Override
  public Object countByMember(final String memberId,
      final Continuation<? super Integer> $completion) {
    // NULL memberIds never equal the bound value, so unassigned captures are never counted for any
    // member.
    final String _sql = "SELECT COUNT(*) FROM face_captures WHERE memberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, memberId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
          @Override
          @NonNull
          public Integer call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final Integer _result;
              // COUNT(*) without GROUP BY always returns exactly one row, so the else branch is
              // only a fallback that also yields 0.
              if (_cursor.moveToFirst()) {
                final int _tmp;
                // The count is read by position 0 because the result column has no stable name to
                // look up.
                _tmp = _cursor.getInt(0);
                _result = _tmp;
              } else {
                _result = 0;
              }
              return _result;
            } finally {
              _cursor.close();
              // The cursor is closed and the query released on both success and failure.
              _statement.release();
            }
          }
        }, $completion);
  }

  // Bulk-deletes captures older than a cutoff in the same time units as capturedAt. A cutoff
  // earlier than every capture deletes nothing and still completes.
  @Override
  public Object deleteOlderThan(final long before,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The same acquire, bind, transaction and release sequence as the other shared-statement
        // writes. The delete is committed only if executeUpdateDelete returns without throwing.
        final SupportSQLiteStatement __stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        // The cutoff is bound as a long, so it compares numerically against capturedAt.
        __stmt.bindLong(_argIndex, before);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is not returned, so callers cannot tell how many captures
            // were pruned.
            __stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOlderThan.release(__stmt);
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column here maps to a string, number or byte array that
  // the cursor and statement read and write directly, so no type converter classes have to be
  // supplied to this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
