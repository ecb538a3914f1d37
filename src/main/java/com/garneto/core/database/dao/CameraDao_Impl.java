/*
 * Stores and loads camera records in the `cameras` table of a Room database, converting between
 * CameraEntity objects and rows. Insert, delete, update and deleteById run their statement inside
 * a transaction through CoroutinesRoom.execute and hand Unit back to the suspending caller. The
 * row reads bind a pooled RoomSQLiteQuery, walk the cursor and rebuild each CameraEntity from
 * fifteen columns looked up by name; the two counts read a single integer. One-shot reads release
 * their query in call()'s finally, while the Flow reads keep it bound across every re-run
 * triggered by changes to `cameras` and release it in finalize(). Booleans are written as 1 or 0
 * and nullable fields as SQL NULL, the same mapping the readers undo.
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

import com.garneto.core.database.entity.CameraEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CameraDao_Impl implements CameraDao {
  // Database every adapter, shared statement and query in this class runs against; it also
  // supplies the transaction calls used by the writers.
  private final RoomDatabase __db;

  // Adapter holding the insert SQL and the binder that copies all fifteen entity fields into its
  // placeholders; used only by insert().
  private final EntityInsertionAdapter<CameraEntity> __insertionAdapterOfCameraEntity;

  // Adapter whose statement matches on `id` alone, so deleting an entity ignores every other field
  // it carries.
  private final EntityDeletionOrUpdateAdapter<CameraEntity> __deletionAdapterOfCameraEntity;

  // Adapter that rewrites all fifteen columns of the row whose `id` equals the entity's id; used
  // only by update().
  private final EntityDeletionOrUpdateAdapter<CameraEntity> __updateAdapterOfCameraEntity;

  // Reusable DELETE statement keyed by a bare id string, so deleteById() needs no entity; it is
  // acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds the adapters and the shared statement once, up front; each pairs its SQL text with a
  // bind method, and the bind indexes must follow the column order written in that SQL.
  public CameraDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCameraEntity = new EntityInsertionAdapter<CameraEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a uniqueness constraint is
        // removed and the new one written, so insert() also overwrites rather than failing on such
        // a clash.
        return "INSERT OR REPLACE INTO `cameras` (`id`,`profileId`,`name`,`rtspUrl`,`username`,`passwordEncrypted`,`resolution`,`fps`,`onvifEnabled`,`detectionZone`,`recordingEnabled`,`quality`,`enabled`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list above: 1 is id, 4 is rtspUrl, 9 is
      // onvifEnabled, 15 is updatedAt. Reordering either the list or these calls silently stores
      // values in the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CameraEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        statement.bindString(3, entity.getName());
        // rtspUrl, username, passwordEncrypted, detectionZone and updatedAt are the nullable
        // fields; each is checked and bound as SQL NULL when absent, which the readers later turn
        // back into null via isNull().
        if (entity.getRtspUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRtspUrl());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUsername());
        }
        if (entity.getPasswordEncrypted() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPasswordEncrypted());
        }
        // resolution, like id, profileId, name and quality, is bound without a null check, so
        // these getters are expected to return a value.
        statement.bindString(7, entity.getResolution());
        statement.bindLong(8, entity.getFps());
        // Booleans are stored as integers: true becomes 1 and false 0. getEnabled() relies on this
        // when it filters with `enabled = 1`.
        final int _tmp = entity.getOnvifEnabled() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getDetectionZone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDetectionZone());
        }
        final int _tmp_1 = entity.getRecordingEnabled() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindString(12, entity.getQuality());
        final int _tmp_2 = entity.getEnabled() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        // createdAt is a primitive long and always bound; updatedAt is a boxed Long and may be
        // NULL, e.g. for a camera never edited.
        statement.bindLong(14, entity.getCreatedAt());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getUpdatedAt());
        }
      }
    };
    // Delete adapter: handle() binds the entity and runs this statement, removing at most the rows
    // whose id matches.
    this.__deletionAdapterOfCameraEntity = new EntityDeletionOrUpdateAdapter<CameraEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `cameras` WHERE `id` = ?";
      }

      // Only placeholder 1 exists, filled from the entity's id; a camera whose id is not in the
      // table deletes nothing and raises no error.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CameraEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    // Update adapter: same fifteen bindings as the insert binder, plus a sixteenth for the WHERE
    // clause.
    this.__updateAdapterOfCameraEntity = new EntityDeletionOrUpdateAdapter<CameraEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception; since
        // update() wraps it in a transaction that is then never marked successful, the change is
        // rolled back.
        return "UPDATE OR ABORT `cameras` SET `id` = ?,`profileId` = ?,`name` = ?,`rtspUrl` = ?,`username` = ?,`passwordEncrypted` = ?,`resolution` = ?,`fps` = ?,`onvifEnabled` = ?,`detectionZone` = ?,`recordingEnabled` = ?,`quality` = ?,`enabled` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CameraEntity entity) {
        // Indexes 1 to 15 fill the SET list in the same order as the insert binder, so both
        // binders must change together if a column is added.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        statement.bindString(3, entity.getName());
        if (entity.getRtspUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRtspUrl());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUsername());
        }
        if (entity.getPasswordEncrypted() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPasswordEncrypted());
        }
        statement.bindString(7, entity.getResolution());
        statement.bindLong(8, entity.getFps());
        final int _tmp = entity.getOnvifEnabled() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getDetectionZone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDetectionZone());
        }
        final int _tmp_1 = entity.getRecordingEnabled() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindString(12, entity.getQuality());
        final int _tmp_2 = entity.getEnabled() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        statement.bindLong(14, entity.getCreatedAt());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getUpdatedAt());
        }
        // The WHERE id uses the entity's own id again. For an entity with id "cam-1", the
        // statement becomes SET `id` = 'cam-1', ... WHERE `id` = 'cam-1', so update() cannot move
        // a row to a new id; it only rewrites the other columns of the matching row.
        statement.bindString(16, entity.getId());
      }
    };
    // Shared statement reused across deleteById() calls; it is compiled from the query below and
    // must be handed back with release() after each acquire().
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as the entity delete adapter, but it takes a raw id so callers can delete
        // without loading the row first.
        final String _query = "DELETE FROM cameras WHERE id = ?";
        return _query;
      }
    };
  }

  // Empty because every column maps to String, int, long, Long or boolean, which the binders and
  // readers handle directly without a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspending insert: the Callable runs through CoroutinesRoom.execute, and the true flag asks
  // Room for its transaction context because the body opens a transaction.
  @Override
  public Object insert(final CameraEntity camera, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // beginTransaction, setTransactionSuccessful, endTransaction in this order: if insert()
        // throws, the success mark is skipped and endTransaction in finally rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCameraEntity.insert(camera);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always reached, on success or failure, so the transaction never stays open on this
          // connection.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending delete by entity; the pattern matches insert(), with the delete adapter in place of
  // the insertion adapter.
  @Override
  public Object delete(final CameraEntity camera, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() returns how many rows were removed, but the count is dropped here; callers
          // only learn whether it threw.
          __deletionAdapterOfCameraEntity.handle(camera);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending update by entity, run the same way as insert() and delete() so a failed update
  // leaves the row unchanged.
  @Override
  public Object update(final CameraEntity camera, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Zero matching rows is not an error here: if no camera has this entity's id, nothing
          // changes and Unit is still returned.
          __updateAdapterOfCameraEntity.handle(camera);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by raw id using the shared statement rather than an entity adapter.
  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire() hands back the shared compiled statement; it must be bound before each
        // execution because a previous call may have left another id in placeholder 1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          // The transaction opens after binding and sits inside the try whose finally releases the
          // statement, so release() runs even if beginTransaction or the delete throws.
          __db.beginTransaction();
          try {
            // Returns the number of deleted rows, ignored here; an unknown id simply deletes
            // nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the statement to its owner so the next deleteById() can reuse it; skipping
          // this would keep the shared statement marked in use.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // One-shot lookup by id; resolves to the matching CameraEntity or to null when no row has that
  // id.
  @Override
  public Object getById(final String id, final Continuation<? super CameraEntity> $completion) {
    // LIMIT 1 keeps the cursor to at most one row, so moveToFirst() below decides between found
    // and not found.
    final String _sql = "SELECT * FROM cameras WHERE id = ? LIMIT 1";
    // Takes a pooled query object with room for one argument; it is returned to the pool by
    // release() in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // binds the id and creates the cancellation signal
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is needed for a single SELECT; the cancellation signal is handed
    // to execute along with the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CameraEntity>() {
      @Override
      @Nullable
      public CameraEntity call() throws Exception {
        // Runs the bound query on the database; the cursor must be closed in the finally whatever
        // happens while reading it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the order produced by SELECT * does not matter; a
          // missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRtspUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtspUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPasswordEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordEncrypted");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
          final int _cursorIndexOfOnvifEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "onvifEnabled");
          final int _cursorIndexOfDetectionZone = CursorUtil.getColumnIndexOrThrow(_cursor, "detectionZone");
          final int _cursorIndexOfRecordingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEnabled");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final CameraEntity _result;
          // false when the id matched nothing, which leads to the null result below instead of an
          // exception.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRtspUrl;
            // Nullable text column: SQL NULL becomes Java null rather than being read through
            // getString, mirroring the bindNull calls in the writers.
            if (_cursor.isNull(_cursorIndexOfRtspUrl)) {
              _tmpRtspUrl = null;
            } else {
              _tmpRtspUrl = _cursor.getString(_cursorIndexOfRtspUrl);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPasswordEncrypted;
            if (_cursor.isNull(_cursorIndexOfPasswordEncrypted)) {
              _tmpPasswordEncrypted = null;
            } else {
              _tmpPasswordEncrypted = _cursor.getString(_cursorIndexOfPasswordEncrypted);
            }
            final String _tmpResolution;
            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
            final int _tmpFps;
            _tmpFps = _cursor.getInt(_cursorIndexOfFps);
            final boolean _tmpOnvifEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnvifEnabled);
            // Any nonzero stored value reads as true, so the 1/0 written by the binders
            // round-trips: 1 gives true, 0 gives false.
            _tmpOnvifEnabled = _tmp != 0;
            final String _tmpDetectionZone;
            if (_cursor.isNull(_cursorIndexOfDetectionZone)) {
              _tmpDetectionZone = null;
            } else {
              _tmpDetectionZone = _cursor.getString(_cursorIndexOfDetectionZone);
            }
            final boolean _tmpRecordingEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecordingEnabled);
            _tmpRecordingEnabled = _tmp_1 != 0;
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // Boxed Long so a NULL updatedAt can come back as null; createdAt above is read with
            // getLong and is never null.
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // Constructor arguments follow the same field order as the column list, id first and
            // updatedAt last.
            _result = new CameraEntity(_tmpId,_tmpProfileId,_tmpName,_tmpRtspUrl,_tmpUsername,_tmpPasswordEncrypted,_tmpResolution,_tmpFps,_tmpOnvifEnabled,_tmpDetectionZone,_tmpRecordingEnabled,_tmpQuality,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // call() runs once here, so release() sits in the same finally as the cursor close. The Flow
          // queries defer it to finalize() instead.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Observable lookup by id: the Flow emits the current camera, or null when absent, and emits
  // again each time the `cameras` table changes.
  @Override
  public Flow<CameraEntity> getByIdFlow(final String id) {
    final String _sql = "SELECT * FROM cameras WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The table-name array tells Room which tables to watch; any write to `cameras`, even to
    // another row, re-runs call() and emits a fresh value.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cameras"}, new Callable<CameraEntity>() {
      @Override
      @Nullable
      public CameraEntity call() throws Exception {
        // Each emission opens a new cursor on the same bound statement, so the id bound above is
        // used on every re-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRtspUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtspUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPasswordEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordEncrypted");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
          final int _cursorIndexOfOnvifEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "onvifEnabled");
          final int _cursorIndexOfDetectionZone = CursorUtil.getColumnIndexOrThrow(_cursor, "detectionZone");
          final int _cursorIndexOfRecordingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEnabled");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final CameraEntity _result;
          // If the camera is deleted while observed, the next run finds no row and the Flow emits
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRtspUrl;
            if (_cursor.isNull(_cursorIndexOfRtspUrl)) {
              _tmpRtspUrl = null;
            } else {
              _tmpRtspUrl = _cursor.getString(_cursorIndexOfRtspUrl);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPasswordEncrypted;
            if (_cursor.isNull(_cursorIndexOfPasswordEncrypted)) {
              _tmpPasswordEncrypted = null;
            } else {
              _tmpPasswordEncrypted = _cursor.getString(_cursorIndexOfPasswordEncrypted);
            }
            final String _tmpResolution;
            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
            final int _tmpFps;
            _tmpFps = _cursor.getInt(_cursorIndexOfFps);
            final boolean _tmpOnvifEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnvifEnabled);
            _tmpOnvifEnabled = _tmp != 0;
            final String _tmpDetectionZone;
            if (_cursor.isNull(_cursorIndexOfDetectionZone)) {
              _tmpDetectionZone = null;
            } else {
              _tmpDetectionZone = _cursor.getString(_cursorIndexOfDetectionZone);
            }
            final boolean _tmpRecordingEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecordingEnabled);
            _tmpRecordingEnabled = _tmp_1 != 0;
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result = new CameraEntity(_tmpId,_tmpProfileId,_tmpName,_tmpRtspUrl,_tmpUsername,_tmpPasswordEncrypted,_tmpResolution,_tmpFps,_tmpOnvifEnabled,_tmpDetectionZone,_tmpRecordingEnabled,_tmpQuality,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            // Null rather than an exception so a collector can tell a missing camera apart from a
            // failed query.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is bound once, before the Flow is returned, and every run of call() reads
      // through it. So release() is not called in call()'s finally but only here, when this callable is
      // finalized. Moving it into call()'s finally would call it after the first run while any
      // later run still uses the statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of one profile's cameras, refreshed whenever `cameras` changes.
  @Override
  public Flow<List<CameraEntity>> getByProfile(final String profileId) {
    // DESC on createdAt puts the newest camera first: rows created at 300 and 100 come out as 300,
    // then 100.
    final String _sql = "SELECT * FROM cameras WHERE profileId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    // Same watch-and-rerun setup as getByIdFlow(), emitting a whole list on each run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cameras"}, new Callable<List<CameraEntity>>() {
      @Override
      @NonNull
      public List<CameraEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRtspUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtspUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPasswordEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordEncrypted");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
          final int _cursorIndexOfOnvifEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "onvifEnabled");
          final int _cursorIndexOfDetectionZone = CursorUtil.getColumnIndexOrThrow(_cursor, "detectionZone");
          final int _cursorIndexOfRecordingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEnabled");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Sized from the row count so the list need not grow while filling; with no matching
          // rows it stays empty and an empty list is emitted, never null.
          final List<CameraEntity> _result = new ArrayList<CameraEntity>(_cursor.getCount());
          // moveToNext() starts before the first row, so this loop visits every row once, in the
          // query's order.
          while (_cursor.moveToNext()) {
            final CameraEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRtspUrl;
            if (_cursor.isNull(_cursorIndexOfRtspUrl)) {
              _tmpRtspUrl = null;
            } else {
              _tmpRtspUrl = _cursor.getString(_cursorIndexOfRtspUrl);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPasswordEncrypted;
            if (_cursor.isNull(_cursorIndexOfPasswordEncrypted)) {
              _tmpPasswordEncrypted = null;
            } else {
              _tmpPasswordEncrypted = _cursor.getString(_cursorIndexOfPasswordEncrypted);
            }
            final String _tmpResolution;
            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
            final int _tmpFps;
            _tmpFps = _cursor.getInt(_cursorIndexOfFps);
            final boolean _tmpOnvifEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnvifEnabled);
            _tmpOnvifEnabled = _tmp != 0;
            final String _tmpDetectionZone;
            if (_cursor.isNull(_cursorIndexOfDetectionZone)) {
              _tmpDetectionZone = null;
            } else {
              _tmpDetectionZone = _cursor.getString(_cursorIndexOfDetectionZone);
            }
            final boolean _tmpRecordingEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecordingEnabled);
            _tmpRecordingEnabled = _tmp_1 != 0;
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item = new CameraEntity(_tmpId,_tmpProfileId,_tmpName,_tmpRtspUrl,_tmpUsername,_tmpPasswordEncrypted,_tmpResolution,_tmpFps,_tmpOnvifEnabled,_tmpDetectionZone,_tmpRecordingEnabled,_tmpQuality,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
            // Appended in cursor order, so the list keeps the ORDER BY sorting.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release-on-finalize rule as getByIdFlow(): the profile id stays bound for every
      // re-run, so the query cannot go back to the pool while the Flow may still use it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of all cameras across profiles, newest first, refreshed on any change to
  // `cameras`.
  @Override
  public Flow<List<CameraEntity>> observeAll() {
    final String _sql = "SELECT * FROM cameras ORDER BY createdAt DESC";
    // Zero argument slots: nothing is bound, so the query can run unchanged on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cameras"}, new Callable<List<CameraEntity>>() {
      @Override
      @NonNull
      public List<CameraEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRtspUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtspUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPasswordEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordEncrypted");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
          final int _cursorIndexOfOnvifEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "onvifEnabled");
          final int _cursorIndexOfDetectionZone = CursorUtil.getColumnIndexOrThrow(_cursor, "detectionZone");
          final int _cursorIndexOfRecordingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEnabled");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // An empty table yields an empty list.
          final List<CameraEntity> _result = new ArrayList<CameraEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CameraEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRtspUrl;
            if (_cursor.isNull(_cursorIndexOfRtspUrl)) {
              _tmpRtspUrl = null;
            } else {
              _tmpRtspUrl = _cursor.getString(_cursorIndexOfRtspUrl);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPasswordEncrypted;
            if (_cursor.isNull(_cursorIndexOfPasswordEncrypted)) {
              _tmpPasswordEncrypted = null;
            } else {
              _tmpPasswordEncrypted = _cursor.getString(_cursorIndexOfPasswordEncrypted);
            }
            final String _tmpResolution;
            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
            final int _tmpFps;
            _tmpFps = _cursor.getInt(_cursorIndexOfFps);
            final boolean _tmpOnvifEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnvifEnabled);
            _tmpOnvifEnabled = _tmp != 0;
            final String _tmpDetectionZone;
            if (_cursor.isNull(_cursorIndexOfDetectionZone)) {
              _tmpDetectionZone = null;
            } else {
              _tmpDetectionZone = _cursor.getString(_cursorIndexOfDetectionZone);
            }
            final boolean _tmpRecordingEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecordingEnabled);
            _tmpRecordingEnabled = _tmp_1 != 0;
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item = new CameraEntity(_tmpId,_tmpProfileId,_tmpName,_tmpRtspUrl,_tmpUsername,_tmpPasswordEncrypted,_tmpResolution,_tmpFps,_tmpOnvifEnabled,_tmpDetectionZone,_tmpRecordingEnabled,_tmpQuality,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when this callable is finalized, for the same reason as in the other Flow
      // reads.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of cameras whose enabled flag is set, sorted by name.
  @Override
  public Flow<List<CameraEntity>> getEnabled() {
    // `enabled = 1` matches the integer the binders write for true; ASC on name gives alphabetical
    // order, e.g. "Door" before "Yard".
    final String _sql = "SELECT * FROM cameras WHERE enabled = 1 ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A camera toggled on or off is a write to `cameras`, so the Flow re-runs and the list gains
    // or loses it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"cameras"}, new Callable<List<CameraEntity>>() {
      @Override
      @NonNull
      public List<CameraEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRtspUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtspUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPasswordEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordEncrypted");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
          final int _cursorIndexOfOnvifEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "onvifEnabled");
          final int _cursorIndexOfDetectionZone = CursorUtil.getColumnIndexOrThrow(_cursor, "detectionZone");
          final int _cursorIndexOfRecordingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEnabled");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // A table with no enabled cameras yields an empty list, not null.
          final List<CameraEntity> _result = new ArrayList<CameraEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CameraEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRtspUrl;
            if (_cursor.isNull(_cursorIndexOfRtspUrl)) {
              _tmpRtspUrl = null;
            } else {
              _tmpRtspUrl = _cursor.getString(_cursorIndexOfRtspUrl);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPasswordEncrypted;
            if (_cursor.isNull(_cursorIndexOfPasswordEncrypted)) {
              _tmpPasswordEncrypted = null;
            } else {
              _tmpPasswordEncrypted = _cursor.getString(_cursorIndexOfPasswordEncrypted);
            }
            final String _tmpResolution;
            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
            final int _tmpFps;
            _tmpFps = _cursor.getInt(_cursorIndexOfFps);
            final boolean _tmpOnvifEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnvifEnabled);
            _tmpOnvifEnabled = _tmp != 0;
            final String _tmpDetectionZone;
            if (_cursor.isNull(_cursorIndexOfDetectionZone)) {
              _tmpDetectionZone = null;
            } else {
              _tmpDetectionZone = _cursor.getString(_cursorIndexOfDetectionZone);
            }
            final boolean _tmpRecordingEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecordingEnabled);
            _tmpRecordingEnabled = _tmp_1 != 0;
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item = new CameraEntity(_tmpId,_tmpProfileId,_tmpName,_tmpRtspUrl,_tmpUsername,_tmpPasswordEncrypted,_tmpResolution,_tmpFps,_tmpOnvifEnabled,_tmpDetectionZone,_tmpRecordingEnabled,_tmpQuality,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as the other Flow reads, tied to the lifetime of this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot count of every row in `cameras`.
  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM cameras";
    // No arguments to bind, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Run without a transaction, like the other single SELECTs, and awaited by the suspending
    // caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns a single row even for an empty table, so this normally reads 0 or
          // more from column 0, the only column.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Fallback when the cursor has no row, keeping the result a number rather than null.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this query runs once; both the cursor close and the release
          // happen whether reading succeeds or throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot count of cameras belonging to one profile; a profile with no cameras gives 0.
  @Override
  public Object countByProfile(final String profileId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM cameras WHERE profileId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // binds the profile id and creates the cancellation signal
    _statement.bindString(1, profileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Same single-row COUNT(*) read as count(); only the profile filter differs.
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
          // The one-shot pattern again: the profile id is used for this run only, so the query can
          // return to the pool at once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot version of getByProfile(): same SQL and row mapping, but it returns a single list to
  // the suspending caller instead of a Flow that keeps watching the table.
  @Override
  public Object getByProfileSync(final String profileId,
      final Continuation<? super List<CameraEntity>> $completion) {
    // Same ordering as getByProfile(), newest createdAt first, so both report a profile's cameras
    // in the same order.
    final String _sql = "SELECT * FROM cameras WHERE profileId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // binds the profile id and creates the cancellation signal
    _statement.bindString(1, profileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CameraEntity>>() {
      @Override
      @NonNull
      public List<CameraEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRtspUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtspUrl");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPasswordEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordEncrypted");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
          final int _cursorIndexOfOnvifEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "onvifEnabled");
          final int _cursorIndexOfDetectionZone = CursorUtil.getColumnIndexOrThrow(_cursor, "detectionZone");
          final int _cursorIndexOfRecordingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEnabled");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // A profile with no cameras yields an empty list.
          final List<CameraEntity> _result = new ArrayList<CameraEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CameraEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRtspUrl;
            if (_cursor.isNull(_cursorIndexOfRtspUrl)) {
              _tmpRtspUrl = null;
            } else {
              _tmpRtspUrl = _cursor.getString(_cursorIndexOfRtspUrl);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPasswordEncrypted;
            if (_cursor.isNull(_cursorIndexOfPasswordEncrypted)) {
              _tmpPasswordEncrypted = null;
            } else {
              _tmpPasswordEncrypted = _cursor.getString(_cursorIndexOfPasswordEncrypted);
            }
            final String _tmpResolution;
            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
            final int _tmpFps;
            _tmpFps = _cursor.getInt(_cursorIndexOfFps);
            final boolean _tmpOnvifEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnvifEnabled);
            _tmpOnvifEnabled = _tmp != 0;
            final String _tmpDetectionZone;
            if (_cursor.isNull(_cursorIndexOfDetectionZone)) {
              _tmpDetectionZone = null;
            } else {
              _tmpDetectionZone = _cursor.getString(_cursorIndexOfDetectionZone);
            }
            final boolean _tmpRecordingEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecordingEnabled);
            _tmpRecordingEnabled = _tmp_1 != 0;
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            final boolean _tmpEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_2 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // Same constructor order as the other readers; a new column needs changing in the
            // binders and in all five row-reading methods.
            _item = new CameraEntity(_tmpId,_tmpProfileId,_tmpName,_tmpRtspUrl,_tmpUsername,_tmpPasswordEncrypted,_tmpResolution,_tmpFps,_tmpOnvifEnabled,_tmpDetectionZone,_tmpRecordingEnabled,_tmpQuality,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after a single run, unlike getByProfile(), whose Flow keeps the query until
          // finalize().
          _statement.release();
        }
      }
    }, $completion);
  }
}
