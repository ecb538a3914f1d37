/*
 * Implements AlertDao on Room for the alerts table: bulk upsert, recent and per-status
 * observation, a status count, and deletion by creation time. Writes run through
 * CoroutinesRoom.execute inside an explicit transaction, while the two observe methods return
 * Flows from CoroutinesRoom.createFlow that rerun their query whenever the alerts table is
 * invalidated. The insertion adapter and delete statement are built once in the constructor and
 * shared by every call; query statements are acquired per call from RoomSQLiteQuery's pool and
 * released either after the single read or when the flow's callable is finalized. Both observe
 * methods map rows to AlertEntity with identical column-by-column code.
 */
package com.garneto.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garneto.core.database.entity.AlertEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertDao_Impl implements AlertDao {
  private final RoomDatabase __db;

  // Built once and reused; its INSERT OR REPLACE query means a row that conflicts on a key is
  // deleted and replaced instead of the insert failing.
  private final EntityInsertionAdapter<AlertEntity> __insertionAdapterOfAlertEntity;

  // acquire hands out the shared compiled statement when it is free and a fresh one otherwise, so
  // every use must be paired with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public AlertDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlertEntity = new EntityInsertionAdapter<AlertEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Thirteen placeholders in the same order bind fills them; adding a column means updating
        // both the column list and the bind indices.
        return "INSERT OR REPLACE INTO `alerts` (`alertId`,`detectionId`,`vetoId`,`vetoSource`,`vetoPriority`,`cameraId`,`confidence`,`latitude`,`longitude`,`timestampNs`,`createdAt`,`status`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AlertEntity entity) {
        // Indices are 1-based and follow the column list; the string columns use bindString with
        // no null check, so these getters must not return null.
        statement.bindString(1, entity.getAlertId());
        statement.bindString(2, entity.getDetectionId());
        statement.bindString(3, entity.getVetoId());
        statement.bindString(4, entity.getVetoSource());
        statement.bindLong(5, entity.getVetoPriority());
        statement.bindString(6, entity.getCameraId());
        statement.bindDouble(7, entity.getConfidence());
        // Latitude and longitude are nullable, so a missing coordinate is stored as SQL NULL
        // rather than 0.0.
        if (entity.getLatitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getLongitude());
        }
        statement.bindLong(10, entity.getTimestampNs());
        statement.bindLong(11, entity.getCreatedAt());
        statement.bindString(12, entity.getStatus());
        // syncedAt has no null branch, unlike the coordinates, so the getter must always yield a
        // long.
        statement.bindLong(13, entity.getSyncedAt());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes alerts created strictly before the cutoff; for example, cutoff 1000 deletes
        // createdAt 999 but keeps a row whose createdAt is exactly 1000.
        final String _query = "DELETE FROM alerts WHERE createdAt < ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because none of the columns bound or read here goes through a type
    // converter.
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<AlertEntity> alerts,
      final Continuation<? super Unit> $completion) {
    // true asks Room to run the callable on its transaction executor; the explicit begin and end
    // below wrap every element of the list in one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts each element in list order; an empty list simply commits a transaction that
          // changed nothing.
          __insertionAdapterOfAlertEntity.insert(alerts);
          // Skipped if insert throws, in which case endTransaction rolls back every row of the
          // batch, not only the failing one.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<AlertEntity>> observeRecent(final int limit) {
    // Newest first by createdAt, capped at limit rows: with 50 alerts and limit 20 the flow emits
    // the 20 most recent; SQLite treats a negative limit as no cap.
    final String _sql = "SELECT * FROM alerts ORDER BY createdAt DESC LIMIT ?";
    // Not released after each run, because the flow reruns this same bound statement on every
    // table change; finalize returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // false means no transaction; naming alerts as the observed table makes any insert or delete
    // on alerts trigger a fresh query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"alerts"}, new Callable<List<AlertEntity>>() {
      @Override
      @NonNull
      public List<AlertEntity> call() throws Exception {
        // Runs the query afresh on each emission; the cursor is closed in finally even when
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indices are looked up by name once per run, so the column order of SELECT * does not
          // matter, and a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfDetectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "detectionId");
          final int _cursorIndexOfVetoId = CursorUtil.getColumnIndexOrThrow(_cursor, "vetoId");
          final int _cursorIndexOfVetoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "vetoSource");
          final int _cursorIndexOfVetoPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "vetoPriority");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestampNs = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampNs");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          // Presized to the row count so the list never has to grow while it is filled.
          final List<AlertEntity> _result = new ArrayList<AlertEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlertEntity _item;
            final String _tmpAlertId;
            _tmpAlertId = _cursor.getString(_cursorIndexOfAlertId);
            final String _tmpDetectionId;
            _tmpDetectionId = _cursor.getString(_cursorIndexOfDetectionId);
            final String _tmpVetoId;
            _tmpVetoId = _cursor.getString(_cursorIndexOfVetoId);
            final String _tmpVetoSource;
            _tmpVetoSource = _cursor.getString(_cursorIndexOfVetoSource);
            final int _tmpVetoPriority;
            _tmpVetoPriority = _cursor.getInt(_cursorIndexOfVetoPriority);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final float _tmpConfidence;
            // Read as float for the entity constructor, even though insertion binds confidence
            // with bindDouble.
            _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
            final Double _tmpLatitude;
            // Checking isNull first keeps a NULL coordinate as null instead of whatever getDouble
            // yields for a NULL value.
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final long _tmpTimestampNs;
            _tmpTimestampNs = _cursor.getLong(_cursorIndexOfTimestampNs);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            // Values are passed positionally, so this order must match AlertEntity's constructor
            // parameters exactly.
            _item = new AlertEntity(_tmpAlertId,_tmpDetectionId,_tmpVetoId,_tmpVetoSource,_tmpVetoPriority,_tmpCameraId,_tmpConfidence,_tmpLatitude,_tmpLongitude,_tmpTimestampNs,_tmpCreatedAt,_tmpStatus,_tmpSyncedAt);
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
  public Object countByStatus(final String status, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM alerts WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the status argument and creates the cancellation signal
    _statement.bindString(1, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing the cancellation signal lets cancelling the calling coroutine interrupt a running
    // query; false marks this as a read with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY always yields exactly one row, so the zero fallback covers
          // an unexpected empty cursor, and a status with no rows yields 0.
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
          // Unlike the flows, this one-shot read releases its statement right after the single
          // use, in the same finally that closes the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<AlertEntity>> observeByStatus(final String status) {
    // Same mapping as observeRecent but filtered by exact status and unbounded; a status that no
    // row has yields an empty list, not null.
    final String _sql = "SELECT * FROM alerts WHERE status = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, status);
    // Any change to the alerts table reruns this query, including changes to rows with a different
    // status, so identical lists can be emitted again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"alerts"}, new Callable<List<AlertEntity>>() {
      @Override
      @NonNull
      public List<AlertEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfDetectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "detectionId");
          final int _cursorIndexOfVetoId = CursorUtil.getColumnIndexOrThrow(_cursor, "vetoId");
          final int _cursorIndexOfVetoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "vetoSource");
          final int _cursorIndexOfVetoPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "vetoPriority");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfTimestampNs = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampNs");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final List<AlertEntity> _result = new ArrayList<AlertEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AlertEntity _item;
            final String _tmpAlertId;
            _tmpAlertId = _cursor.getString(_cursorIndexOfAlertId);
            final String _tmpDetectionId;
            _tmpDetectionId = _cursor.getString(_cursorIndexOfDetectionId);
            final String _tmpVetoId;
            _tmpVetoId = _cursor.getString(_cursorIndexOfVetoId);
            final String _tmpVetoSource;
            _tmpVetoSource = _cursor.getString(_cursorIndexOfVetoSource);
            final int _tmpVetoPriority;
            _tmpVetoPriority = _cursor.getInt(_cursorIndexOfVetoPriority);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final float _tmpConfidence;
            _tmpConfidence = _cursor.getFloat(_cursorIndexOfConfidence);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final long _tmpTimestampNs;
            _tmpTimestampNs = _cursor.getLong(_cursorIndexOfTimestampNs);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            _item = new AlertEntity(_tmpAlertId,_tmpDetectionId,_tmpVetoId,_tmpVetoSource,_tmpVetoPriority,_tmpCameraId,_tmpConfidence,_tmpLatitude,_tmpLongitude,_tmpTimestampNs,_tmpCreatedAt,_tmpStatus,_tmpSyncedAt);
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
  public Object deleteOlderThan(final long cutoff, final Continuation<? super Unit> $completion) {
    // true routes the delete through Room's transaction executor, matching insertAll.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement goes back whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        // The cutoff is compared directly with createdAt, so the caller must pass it in the same
        // units the alerts were stored with.
        _stmt.bindLong(_argIndex, cutoff);
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count returned here is discarded; callers learn only that the delete
            // completed.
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
}
