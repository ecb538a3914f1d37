/*
 * Implements the reputation DAO on a Room database. Each suspend method passes a Callable to
 * CoroutinesRoom.execute, which runs it off the caller and resumes the given continuation with its
 * result. The three writers (insert, update, recordReport) each run inside an explicit transaction
 * that is marked successful only after the statement has run, so an exception rolls the write
 * back. The one-row readers turn a matching reputation row into a Reputation, or return null when
 * none matches. observe wraps the same row query in a Flow that re-runs whenever the reputation
 * table changes, and the compiled write statements are built once in the constructor and reused.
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

import com.garneto.core.database.entity.Reputation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ReputationDao_Impl implements ReputationDao {
  /**
   * Every statement and transaction runs against this database, and it is also handed to each
   * adapter so they can compile and cache their statements.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes insert an upsert: a row that clashes on a unique or primary key is
   * replaced rather than making the insert fail.
   */
  private final EntityInsertionAdapter<Reputation> __insertionAdapterOfReputation;

  /**
   * Matches rows by deviceId; UPDATE OR ABORT makes a constraint clash abort the statement instead
   * of replacing anything.
   */
  private final EntityDeletionOrUpdateAdapter<Reputation> __updateAdapterOfReputation;

  /**
   * One compiled statement shared across recordReport calls; it must be acquired before binding
   * and released afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRecordReport;

  public ReputationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReputation = new EntityInsertionAdapter<Reputation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 6 used below, so a column added or
        // moved must be changed in both places.
        return "INSERT OR REPLACE INTO `reputation` (`deviceId`,`score`,`reportCount`,`falsePositiveCount`,`lastReportAt`,`tier`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Reputation entity) {
        statement.bindString(1, entity.getDeviceId());
        statement.bindDouble(2, entity.getScore());
        statement.bindLong(3, entity.getReportCount());
        statement.bindLong(4, entity.getFalsePositiveCount());
        // lastReportAt is a nullable Long; null binds SQL NULL, and any other value is unboxed to
        // a long.
        if (entity.getLastReportAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLastReportAt());
        }
        statement.bindString(6, entity.getTier());
      }
    };
    this.__updateAdapterOfReputation = new EntityDeletionOrUpdateAdapter<Reputation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `reputation` SET `deviceId` = ?,`score` = ?,`reportCount` = ?,`falsePositiveCount` = ?,`lastReportAt` = ?,`tier` = ? WHERE `deviceId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Reputation entity) {
        statement.bindString(1, entity.getDeviceId());
        statement.bindDouble(2, entity.getScore());
        statement.bindLong(3, entity.getReportCount());
        statement.bindLong(4, entity.getFalsePositiveCount());
        if (entity.getLastReportAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLastReportAt());
        }
        statement.bindString(6, entity.getTier());
        // Index 7 is the WHERE key and reuses the entity's deviceId, so the key column in SET is
        // rewritten with its own value.
        statement.bindString(7, entity.getDeviceId());
      }
    };
    this.__preparedStmtOfRecordReport = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bumps reportCount by one, adds the isFP argument to falsePositiveCount, stamps
        // lastReportAt and shifts score by delta, clamped to 0..1. For example, score 0.95 with
        // delta 0.1 gives MIN(1.0, 1.05) = 1.0, and score 0.02 with delta -0.1 gives MAX(0.0,
        // -0.08) = 0.0. If no row has this deviceId, nothing is updated and no row is created.
        final String _query = "\n"
                + "        UPDATE reputation SET\n"
                + "            reportCount = reportCount + 1,\n"
                + "            falsePositiveCount = falsePositiveCount + ?,\n"
                + "            lastReportAt = ?,\n"
                + "            score = MAX(0.0, MIN(1.0, score + ?))\n"
                + "        WHERE deviceId = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Reputation reputation, final Continuation<? super Unit> $completion) {
    // The true flag marks the call as transactional, so Room runs it on its transaction executor
    // rather than the plain query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A clashing row is replaced in place (see the adapter's INSERT OR REPLACE).
          __insertionAdapterOfReputation.insert(reputation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Reputation reputation, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's affected-row count is ignored, so updating a deviceId that has no row changes
          // nothing and raises no error.
          __updateAdapterOfReputation.handle(reputation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object recordReport(final String id, final int isFP, final float delta,
      final long reportedAt, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRecordReport.acquire();
        int _argIndex = 1;
        // The bind order follows the placeholders: false-positive increment, timestamp, score
        // delta, then the deviceId key.
        _stmt.bindLong(_argIndex, isFP);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, reportedAt);
        _argIndex = 3;
        // The float delta is widened to double for binding.
        _stmt.bindDouble(_argIndex, delta);
        _argIndex = 4;
        _stmt.bindString(_argIndex, id);
        // The release sits in the outer finally, so the shared statement is handed back even when
        // the update or the transaction throws.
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
          __preparedStmtOfRecordReport.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByDevice(final String deviceId,
      final Continuation<? super Reputation> $completion) {
    final String _sql = "SELECT * FROM reputation WHERE deviceId = ?";
    // Acquires a pooled query with room for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deviceId);
    // Cancelling the calling coroutine signals this object, which can abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Reputation>() {
      @Override
      @Nullable
      public Reputation call() throws Exception {
        // Indexes are looked up by column name rather than assumed from SELECT *, and
        // getColumnIndexOrThrow fails if a column is missing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfReportCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCount");
          final int _cursorIndexOfFalsePositiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "falsePositiveCount");
          final int _cursorIndexOfLastReportAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReportAt");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final Reputation _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final float _tmpScore;
            // The score is written with bindDouble but read back as a float, so any precision
            // beyond float is lost on the round trip.
            _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
            final int _tmpReportCount;
            _tmpReportCount = _cursor.getInt(_cursorIndexOfReportCount);
            final int _tmpFalsePositiveCount;
            _tmpFalsePositiveCount = _cursor.getInt(_cursorIndexOfFalsePositiveCount);
            final Long _tmpLastReportAt;
            if (_cursor.isNull(_cursorIndexOfLastReportAt)) {
              _tmpLastReportAt = null;
            } else {
              _tmpLastReportAt = _cursor.getLong(_cursorIndexOfLastReportAt);
            }
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            _result = new Reputation(_tmpDeviceId,_tmpScore,_tmpReportCount,_tmpFalsePositiveCount,_tmpLastReportAt,_tmpTier);
          } else {
            // No matching row gives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released after a single use because this one-shot read never runs it
          // again.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAverageScore(final Continuation<? super Float> $completion) {
    // Averages scores only over devices with at least one report. For example, scores 0.4 and 0.8
    // with reports, plus one row with reportCount 0, give 0.6. With no qualifying rows, AVG still
    // returns one row holding NULL, which the isNull check turns into null.
    final String _sql = "SELECT AVG(score) FROM reputation WHERE reportCount > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Float>() {
      @Override
      @Nullable
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getFloat(0);
            }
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
  public Flow<Reputation> observe(final String deviceId) {
    final String _sql = "SELECT * FROM reputation WHERE deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, deviceId);
    // The Flow watches the whole reputation table, so any write to it re-runs the query and emits
    // again, even a write for a different device.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reputation"}, new Callable<Reputation>() {
      @Override
      @Nullable
      public Reputation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfReportCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCount");
          final int _cursorIndexOfFalsePositiveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "falsePositiveCount");
          final int _cursorIndexOfLastReportAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReportAt");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final Reputation _result;
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final float _tmpScore;
            _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
            final int _tmpReportCount;
            _tmpReportCount = _cursor.getInt(_cursorIndexOfReportCount);
            final int _tmpFalsePositiveCount;
            _tmpFalsePositiveCount = _cursor.getInt(_cursorIndexOfFalsePositiveCount);
            final Long _tmpLastReportAt;
            if (_cursor.isNull(_cursorIndexOfLastReportAt)) {
              _tmpLastReportAt = null;
            } else {
              _tmpLastReportAt = _cursor.getLong(_cursorIndexOfLastReportAt);
            }
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            _result = new Reputation(_tmpDeviceId,_tmpScore,_tmpReportCount,_tmpFalsePositiveCount,_tmpLastReportAt,_tmpTier);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is not released here because each emission runs it again; it is freed in
          // finalize instead.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The DAO needs no type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
