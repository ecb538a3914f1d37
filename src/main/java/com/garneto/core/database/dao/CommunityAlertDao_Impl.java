/*
 * Room implementation of CommunityAlertDao over the community_alerts table, where an alert counts
 * as active while expiresAt is greater than the given now. observeActive, getNearby and
 * countActiveByType all use that strict test, deleteExpired removes rows with expiresAt below now,
 * and both inserts replace conflicting rows. Rows map column by column into CommunityAlert, with
 * syncedAt the only column read as nullable. Writes run in explicit transactions through
 * CoroutinesRoom.execute.
 */
package com.garneto.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garneto.core.database.entity.CommunityAlert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunityAlertDao_Impl implements CommunityAlertDao {
  private final RoomDatabase __db;

  // With OR REPLACE, an alert that conflicts with a stored row on a unique key replaces that row
  // rather than failing, unlike the biometrics insert.
  private final EntityInsertionAdapter<CommunityAlert> __insertionAdapterOfCommunityAlert;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  public CommunityAlertDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityAlert = new EntityInsertionAdapter<CommunityAlert>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `community_alerts` (`id`,`reporterId`,`latitude`,`longitude`,`radiusMeters`,`essentia`,`createdAt`,`expiresAt`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommunityAlert entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getReporterId());
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        // radiusMeters is bound as a double and read back with getFloat, so it round-trips at
        // float precision.
        statement.bindDouble(5, entity.getRadiusMeters());
        statement.bindString(6, entity.getEssentia());
        statement.bindLong(7, entity.getCreatedAt());
        statement.bindLong(8, entity.getExpiresAt());
        // syncedAt is a nullable Long, bound as SQL NULL when absent. Reads turn NULL back into
        // null.
        if (entity.getSyncedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSyncedAt());
        }
      }
    };
    // The delete statement is compiled once and shared across calls through acquire and release.
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM community_alerts WHERE expiresAt < ?";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<CommunityAlert>> observeActive(final long now) {
    final String _sql = "SELECT * FROM community_alerts WHERE expiresAt > ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // now is bound once when the flow is built and is not refreshed on re-runs. With now 1000
    // bound, an alert expiring at 1500 is still emitted when a write re-runs the query at 2000,
    // until a new flow is built with a newer now.
    _statement.bindLong(1, now);
    // Re-queries after every write to community_alerts and emits the new list, newest createdAt
    // first.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"community_alerts"}, new Callable<List<CommunityAlert>>() {
      @Override
      @NonNull
      public List<CommunityAlert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReporterId = CursorUtil.getColumnIndexOrThrow(_cursor, "reporterId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusMeters");
          final int _cursorIndexOfEssentia = CursorUtil.getColumnIndexOrThrow(_cursor, "essentia");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          // Sized from the row count. No rows gives an empty list.
          final List<CommunityAlert> _result = new ArrayList<CommunityAlert>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommunityAlert _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpReporterId;
            _tmpReporterId = _cursor.getString(_cursorIndexOfReporterId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpRadiusMeters;
            _tmpRadiusMeters = _cursor.getFloat(_cursorIndexOfRadiusMeters);
            final String _tmpEssentia;
            _tmpEssentia = _cursor.getString(_cursorIndexOfEssentia);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpExpiresAt;
            _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
            final Long _tmpSyncedAt;
            // isNull is checked first because getLong cannot return null.
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmpSyncedAt = null;
            } else {
              _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            }
            _item = new CommunityAlert(_tmpId,_tmpReporterId,_tmpLatitude,_tmpLongitude,_tmpRadiusMeters,_tmpEssentia,_tmpCreatedAt,_tmpExpiresAt,_tmpSyncedAt);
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
  public Object getNearby(final double latMin, final double latMax, final double lngMin, final double lngMax, final long now, final Continuation<? super List<CommunityAlert>> $completion) {
    // An inclusive bounding-box filter on unexpired alerts. There is no ORDER BY, so row order is
    // not fixed. If latMin is above latMax, or lngMin above lngMax, BETWEEN matches nothing. A box
    // passed as lngMin 170 and lngMax -170 therefore returns no rows.
    final String _sql = "SELECT * FROM community_alerts WHERE expiresAt > ? AND latitude BETWEEN ? AND ? AND longitude BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind order follows the placeholders: now first, then the two latitude bounds, then the two
    // longitude bounds.
    _statement.bindLong(1, now);
    _statement.bindDouble(2, latMin);
    _statement.bindDouble(3, latMax);
    _statement.bindDouble(4, lngMin);
    _statement.bindDouble(5, lngMax);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CommunityAlert>>() {
      @Override
      @NonNull
      public List<CommunityAlert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReporterId = CursorUtil.getColumnIndexOrThrow(_cursor, "reporterId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusMeters");
          final int _cursorIndexOfEssentia = CursorUtil.getColumnIndexOrThrow(_cursor, "essentia");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final List<CommunityAlert> _result = new ArrayList<CommunityAlert>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommunityAlert _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpReporterId;
            _tmpReporterId = _cursor.getString(_cursorIndexOfReporterId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpRadiusMeters;
            _tmpRadiusMeters = _cursor.getFloat(_cursorIndexOfRadiusMeters);
            final String _tmpEssentia;
            _tmpEssentia = _cursor.getString(_cursorIndexOfEssentia);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpExpiresAt;
            _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
            final Long _tmpSyncedAt;
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmpSyncedAt = null;
            } else {
              _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            }
            _item = new CommunityAlert(_tmpId,_tmpReporterId,_tmpLatitude,_tmpLongitude,_tmpRadiusMeters,_tmpEssentia,_tmpCreatedAt,_tmpExpiresAt,_tmpSyncedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after one use because this is a one-shot query.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final CommunityAlert alert, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, the transaction ends without being marked successful and nothing
        // is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommunityAlert.insert(alert);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<CommunityAlert> alerts, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list, so if one alert fails, none are kept. An empty
        // list inserts nothing. If two alerts in the list conflict, the later one replaces the
        // earlier.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommunityAlert.insert(alerts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object countActiveByType(final String type, final long now, final Continuation<? super Integer> $completion) {
    // type is matched exactly against the essentia column. An alert whose expiresAt equals now
    // does not count as active.
    final String _sql = "SELECT COUNT(*) FROM community_alerts WHERE essentia = ? AND expiresAt > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, type);
    _statement.bindLong(2, now);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row, holding 0 when nothing matches. The else branch covers only
          // an empty cursor.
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

  @Override
  public Object deleteExpired(final long now, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        _stmt.bindLong(1, now);
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released even when execution throws, so the shared statement can be acquired again.
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
