/*
 * Persists geofence rows in the `geofences` table on top of a RoomDatabase, implementing
 * GeofenceDao. The constructor builds reusable statement holders: insert-or-replace, delete by id,
 * update by id, delete by raw id and delete by profile. The suspend write methods run these
 * through CoroutinesRoom.execute, each wrapped in its own begin/commit/end transaction. Reads bind
 * a profile id or row id into a pooled RoomSQLiteQuery and map each cursor row, column by column,
 * into a GeofenceEntity. The two Flow reads reuse their bound query every time the table changes
 * and release it only on finalize, while the one-shot reads release it as soon as they finish.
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

import com.garneto.core.database.entity.GeofenceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every member shares the single database passed to the constructor. Booleans are stored as 0/1
 * integers, and polygonVertices is the only column that is bound and read with an explicit null
 * check.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeofenceDao_Impl implements GeofenceDao {
  // Database that every statement, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so a row that hits a key conflict is replaced
  // instead of making the insert fail.
  private final EntityInsertionAdapter<GeofenceEntity> __insertionAdapterOfGeofenceEntity;

  // Deletes by matching the entity's id only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<GeofenceEntity> __deletionAdapterOfGeofenceEntity;

  // Rewrites all 21 columns of the row whose id matches; the statement carries a 22nd placeholder
  // for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<GeofenceEntity> __updateAdapterOfGeofenceEntity;

  // Statement holder reused across calls: each call acquires it, binds it and releases it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Statement holder for the bulk delete; it is acquired and released the same way as the one
  // above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByProfile;

  // Only wires SQL text and binding logic to the database here; no statement runs until one of the
  // DAO methods is called.
  public GeofenceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1–21 must stay in the same order as the column list in createQuery, because
    // binding is purely positional.
    this.__insertionAdapterOfGeofenceEntity = new EntityInsertionAdapter<GeofenceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There are 21 columns and 21 placeholders; adding an entity field means extending this
        // list, the placeholders and bind together.
        return "INSERT OR REPLACE INTO `geofences` (`id`,`profileId`,`name`,`category`,`shape`,`latitude`,`longitude`,`radiusMeters`,`polygonVertices`,`enabled`,`scheduleAlwaysOn`,`scheduleDayMask`,`scheduleStartHour`,`scheduleStartMinute`,`scheduleEndHour`,`scheduleEndMinute`,`notifyFamily`,`notifyCommunity`,`notifyAmber`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GeofenceEntity entity) {
        // The string getters here are bound without a null check, so these fields must be non-null
        // when an entity is written.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getCategory());
        statement.bindString(5, entity.getShape());
        // Coordinates are bound as doubles; the radius is widened to double here but read back
        // with getFloat by every query below.
        statement.bindDouble(6, entity.getLatitude());
        statement.bindDouble(7, entity.getLongitude());
        statement.bindDouble(8, entity.getRadiusMeters());
        // polygonVertices is the one nullable text column, so it gets an explicit bindNull instead
        // of bindString.
        if (entity.getPolygonVertices() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPolygonVertices());
        }
        // Each boolean is stored as 1 or 0. The read side treats any non-zero value as true.
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.getScheduleAlwaysOn() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        // The day mask and the hour/minute fields are stored exactly as given, with no range check
        // in this class.
        statement.bindLong(12, entity.getScheduleDayMask());
        statement.bindLong(13, entity.getScheduleStartHour());
        statement.bindLong(14, entity.getScheduleStartMinute());
        statement.bindLong(15, entity.getScheduleEndHour());
        statement.bindLong(16, entity.getScheduleEndMinute());
        final int _tmp_2 = entity.getNotifyFamily() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        final int _tmp_3 = entity.getNotifyCommunity() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        final int _tmp_4 = entity.getNotifyAmber() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        // Timestamps are stored as longs; createdAt is the sort key for both Flow queries.
        statement.bindLong(20, entity.getCreatedAt());
        statement.bindLong(21, entity.getUpdatedAt());
      }
    };
    // Backs delete(entity); the entity serves only as a carrier for its id.
    this.__deletionAdapterOfGeofenceEntity = new EntityDeletionOrUpdateAdapter<GeofenceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A delete whose id matches no row changes nothing and raises no error.
        return "DELETE FROM `geofences` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GeofenceEntity entity) {
        // Position 1 is the id, the only value this statement needs.
        statement.bindString(1, entity.getId());
      }
    };
    // Backs update(entity). Positions 1–21 mirror the insert binding, and position 22 selects the
    // row.
    this.__updateAdapterOfGeofenceEntity = new EntityDeletionOrUpdateAdapter<GeofenceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. Inside update()'s transaction,
        // that failure means nothing is committed.
        return "UPDATE OR ABORT `geofences` SET `id` = ?,`profileId` = ?,`name` = ?,`category` = ?,`shape` = ?,`latitude` = ?,`longitude` = ?,`radiusMeters` = ?,`polygonVertices` = ?,`enabled` = ?,`scheduleAlwaysOn` = ?,`scheduleDayMask` = ?,`scheduleStartHour` = ?,`scheduleStartMinute` = ?,`scheduleEndHour` = ?,`scheduleEndMinute` = ?,`notifyFamily` = ?,`notifyCommunity` = ?,`notifyAmber` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GeofenceEntity entity) {
        // The SET list includes id itself, and it is given the entity's own id, so the key column
        // is rewritten with the value it already has.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getCategory());
        statement.bindString(5, entity.getShape());
        statement.bindDouble(6, entity.getLatitude());
        statement.bindDouble(7, entity.getLongitude());
        statement.bindDouble(8, entity.getRadiusMeters());
        if (entity.getPolygonVertices() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPolygonVertices());
        }
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.getScheduleAlwaysOn() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getScheduleDayMask());
        statement.bindLong(13, entity.getScheduleStartHour());
        statement.bindLong(14, entity.getScheduleStartMinute());
        statement.bindLong(15, entity.getScheduleEndHour());
        statement.bindLong(16, entity.getScheduleEndMinute());
        final int _tmp_2 = entity.getNotifyFamily() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        final int _tmp_3 = entity.getNotifyCommunity() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        final int _tmp_4 = entity.getNotifyAmber() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        statement.bindLong(20, entity.getCreatedAt());
        statement.bindLong(21, entity.getUpdatedAt());
        // Position 22 is the WHERE id. An entity whose id is not in the table updates zero rows,
        // and no row is inserted in its place.
        statement.bindString(22, entity.getId());
      }
    };
    // Deletes by a raw id string, so the caller does not need to build a full entity the way
    // delete(entity) requires.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The statement has a single placeholder, bound at index 1 by deleteById.
        final String _query = "DELETE FROM geofences WHERE id = ?";
        return _query;
      }
    };
    // Removes every geofence that belongs to one profile in a single statement.
    this.__preparedStmtOfDeleteAllByProfile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Zero matching rows is allowed and simply deletes nothing.
        final String _query = "DELETE FROM geofences WHERE profileId = ?";
        return _query;
      }
    };
  }

  // Reports which type converters this DAO depends on.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because every entity field maps straight to a SQLite type: text, real or
    // integer.
    return Collections.emptyList();
  }

  // The true flag marks the work as transactional for CoroutinesRoom.execute. The suspend call
  // completes with Unit once the row is committed.
  @Override
  public Object insert(final GeofenceEntity geofence, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGeofenceEntity.insert(geofence);
          // This must be the last step before returning. Any write placed after it would still
          // commit, even if a later step failed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and failure alike, so the transaction is never left open on the
          // database.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the whole list in one transaction, so it is all or nothing. For example, if the second
  // of three entities fails, the first is rolled back too. An empty list commits nothing.
  @Override
  public Object insertAll(final List<GeofenceEntity> geofences,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element goes through the same INSERT OR REPLACE binding, so a duplicate key
          // within the list ends with the later element's values.
          __insertionAdapterOfGeofenceEntity.insert(geofences);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row with the entity's id, using the same transaction pattern as insert.
  @Override
  public Object delete(final GeofenceEntity geofence, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of affected rows, but it is discarded here, so deleting a
          // missing row looks the same as deleting an existing one.
          __deletionAdapterOfGeofenceEntity.handle(geofence);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row with all fields of the given entity, matched by id.
  @Override
  public Object update(final GeofenceEntity geofence, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so callers cannot tell whether any row matched.
          __updateAdapterOfGeofenceEntity.handle(geofence);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The statement is acquired and bound before the transaction opens. The outer finally returns it
  // to the holder even if the transaction throws.
  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared statement for this call, and release below must pair with
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The id is bound at index 1, matching the single placeholder in the DELETE.
        _stmt.bindString(_argIndex, id);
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
          // Runs after endTransaction, so the statement is returned only once the write is
          // committed or rolled back.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every row with the given profileId in one transaction. A profile with no geofences is
  // a no-op.
  @Override
  public Object deleteAllByProfile(final String profileId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Uses the same acquire, bind, transaction, release order as deleteById, for the same
        // reasons.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByProfile.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, profileId);
        try {
          __db.beginTransaction();
          try {
            // The delete count is ignored, so the method gives the same result whether it removes
            // zero rows or many.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllByProfile.release(_stmt);
        }
      }
    }, $completion);
  }

  // Builds a Flow that re-runs one query whenever the geofences table changes. Rows come
  // newest-first by createdAt; for example, rows created at 100 and 200 are emitted as [200, 100].
  // The query is acquired and bound once, here, and not per emission.
  @Override
  public Flow<List<GeofenceEntity>> getByProfile(final String profileId) {
    // The ordering is in SQL, so a change to sorting belongs in this string and not in the mapping
    // code.
    final String _sql = "SELECT * FROM geofences WHERE profileId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    // false means each run is not wrapped in a transaction. The table array lists what is
    // observed, so any write to geofences triggers a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"geofences"}, new Callable<List<GeofenceEntity>>() {
      @Override
      @NonNull
      public List<GeofenceEntity> call() throws Exception {
        // No cancellation signal is passed, so a single run is not interrupted once it starts.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the mapping does not depend on
          // the column order of SELECT *. A missing column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusMeters");
          final int _cursorIndexOfPolygonVertices = CursorUtil.getColumnIndexOrThrow(_cursor, "polygonVertices");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfScheduleAlwaysOn = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleAlwaysOn");
          final int _cursorIndexOfScheduleDayMask = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDayMask");
          final int _cursorIndexOfScheduleStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartHour");
          final int _cursorIndexOfScheduleStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartMinute");
          final int _cursorIndexOfScheduleEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEndHour");
          final int _cursorIndexOfScheduleEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEndMinute");
          final int _cursorIndexOfNotifyFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyFamily");
          final int _cursorIndexOfNotifyCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyCommunity");
          final int _cursorIndexOfNotifyAmber = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyAmber");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // The list is sized to the row count; an empty result yields an empty list, not null.
          final List<GeofenceEntity> _result = new ArrayList<GeofenceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeofenceEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpShape;
            _tmpShape = _cursor.getString(_cursorIndexOfShape);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpRadiusMeters;
            // The radius is read as a float, so values written as doubles lose precision past
            // float range.
            _tmpRadiusMeters = _cursor.getFloat(_cursorIndexOfRadiusMeters);
            final String _tmpPolygonVertices;
            // A NULL polygonVertices stays null in the entity and is never turned into text.
            if (_cursor.isNull(_cursorIndexOfPolygonVertices)) {
              _tmpPolygonVertices = null;
            } else {
              _tmpPolygonVertices = _cursor.getString(_cursorIndexOfPolygonVertices);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any non-zero integer maps to true, so a stored 1 reads as enabled and 0 as disabled.
            _tmpEnabled = _tmp != 0;
            final boolean _tmpScheduleAlwaysOn;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfScheduleAlwaysOn);
            _tmpScheduleAlwaysOn = _tmp_1 != 0;
            final int _tmpScheduleDayMask;
            _tmpScheduleDayMask = _cursor.getInt(_cursorIndexOfScheduleDayMask);
            final int _tmpScheduleStartHour;
            _tmpScheduleStartHour = _cursor.getInt(_cursorIndexOfScheduleStartHour);
            final int _tmpScheduleStartMinute;
            _tmpScheduleStartMinute = _cursor.getInt(_cursorIndexOfScheduleStartMinute);
            final int _tmpScheduleEndHour;
            _tmpScheduleEndHour = _cursor.getInt(_cursorIndexOfScheduleEndHour);
            final int _tmpScheduleEndMinute;
            _tmpScheduleEndMinute = _cursor.getInt(_cursorIndexOfScheduleEndMinute);
            final boolean _tmpNotifyFamily;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotifyFamily);
            _tmpNotifyFamily = _tmp_2 != 0;
            final boolean _tmpNotifyCommunity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNotifyCommunity);
            _tmpNotifyCommunity = _tmp_3 != 0;
            final boolean _tmpNotifyAmber;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyAmber);
            _tmpNotifyAmber = _tmp_4 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Arguments are positional and must follow the GeofenceEntity constructor's parameter
            // order exactly.
            _item = new GeofenceEntity(_tmpId,_tmpProfileId,_tmpName,_tmpCategory,_tmpShape,_tmpLatitude,_tmpLongitude,_tmpRadiusMeters,_tmpPolygonVertices,_tmpEnabled,_tmpScheduleAlwaysOn,_tmpScheduleDayMask,_tmpScheduleStartHour,_tmpScheduleStartMinute,_tmpScheduleEndHour,_tmpScheduleEndMinute,_tmpNotifyFamily,_tmpNotifyCommunity,_tmpNotifyAmber,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even if mapping throws. The bound statement
          // stays open because later runs need it.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only when this callable is finalized, since every emission
        // re-executes the same bound statement.
        _statement.release();
      }
    });
  }

  // Same as getByProfile, but restricted to rows stored with enabled = 1, newest first.
  @Override
  public Flow<List<GeofenceEntity>> getEnabledByProfile(final String profileId) {
    // Because writes store true as 1, this filter matches entities that were saved as enabled.
    final String _sql = "SELECT * FROM geofences WHERE profileId = ? AND enabled = 1 ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    // It observes the same table, so toggling a geofence's enabled flag makes it appear in or drop
    // out of the next emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"geofences"}, new Callable<List<GeofenceEntity>>() {
      @Override
      @NonNull
      public List<GeofenceEntity> call() throws Exception {
        // Each run reads fresh rows through the shared bound statement, which stays open across
        // emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusMeters");
          final int _cursorIndexOfPolygonVertices = CursorUtil.getColumnIndexOrThrow(_cursor, "polygonVertices");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfScheduleAlwaysOn = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleAlwaysOn");
          final int _cursorIndexOfScheduleDayMask = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDayMask");
          final int _cursorIndexOfScheduleStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartHour");
          final int _cursorIndexOfScheduleStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartMinute");
          final int _cursorIndexOfScheduleEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEndHour");
          final int _cursorIndexOfScheduleEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEndMinute");
          final int _cursorIndexOfNotifyFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyFamily");
          final int _cursorIndexOfNotifyCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyCommunity");
          final int _cursorIndexOfNotifyAmber = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyAmber");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // The mapping below matches getByProfile column for column.
          final List<GeofenceEntity> _result = new ArrayList<GeofenceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeofenceEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpShape;
            _tmpShape = _cursor.getString(_cursorIndexOfShape);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpRadiusMeters;
            _tmpRadiusMeters = _cursor.getFloat(_cursorIndexOfRadiusMeters);
            final String _tmpPolygonVertices;
            if (_cursor.isNull(_cursorIndexOfPolygonVertices)) {
              _tmpPolygonVertices = null;
            } else {
              _tmpPolygonVertices = _cursor.getString(_cursorIndexOfPolygonVertices);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final boolean _tmpScheduleAlwaysOn;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfScheduleAlwaysOn);
            _tmpScheduleAlwaysOn = _tmp_1 != 0;
            final int _tmpScheduleDayMask;
            _tmpScheduleDayMask = _cursor.getInt(_cursorIndexOfScheduleDayMask);
            final int _tmpScheduleStartHour;
            _tmpScheduleStartHour = _cursor.getInt(_cursorIndexOfScheduleStartHour);
            final int _tmpScheduleStartMinute;
            _tmpScheduleStartMinute = _cursor.getInt(_cursorIndexOfScheduleStartMinute);
            final int _tmpScheduleEndHour;
            _tmpScheduleEndHour = _cursor.getInt(_cursorIndexOfScheduleEndHour);
            final int _tmpScheduleEndMinute;
            _tmpScheduleEndMinute = _cursor.getInt(_cursorIndexOfScheduleEndMinute);
            final boolean _tmpNotifyFamily;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotifyFamily);
            _tmpNotifyFamily = _tmp_2 != 0;
            final boolean _tmpNotifyCommunity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNotifyCommunity);
            _tmpNotifyCommunity = _tmp_3 != 0;
            final boolean _tmpNotifyAmber;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyAmber);
            _tmpNotifyAmber = _tmp_4 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new GeofenceEntity(_tmpId,_tmpProfileId,_tmpName,_tmpCategory,_tmpShape,_tmpLatitude,_tmpLongitude,_tmpRadiusMeters,_tmpPolygonVertices,_tmpEnabled,_tmpScheduleAlwaysOn,_tmpScheduleDayMask,_tmpScheduleStartHour,_tmpScheduleStartMinute,_tmpScheduleEndHour,_tmpScheduleEndMinute,_tmpNotifyFamily,_tmpNotifyCommunity,_tmpNotifyAmber,_tmpCreatedAt,_tmpUpdatedAt);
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

  // One-shot lookup by id. It suspends until the read finishes and returns null when no row
  // matches.
  @Override
  public Object getById(final String id,
      final Continuation<? super GeofenceEntity> $completion) {
    // LIMIT 1 stops at the first match, so at most one entity is built.
    final String _sql = "SELECT * FROM geofences WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    // The signal is handed only to CoroutinesRoom.execute; the cursor query below is given null
    // instead.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GeofenceEntity>() {
      @Override
      @Nullable
      public GeofenceEntity call() throws Exception {
        // Runs as a plain read with no transaction, in line with the false flag passed to execute.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusMeters");
          final int _cursorIndexOfPolygonVertices = CursorUtil.getColumnIndexOrThrow(_cursor, "polygonVertices");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfScheduleAlwaysOn = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleAlwaysOn");
          final int _cursorIndexOfScheduleDayMask = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDayMask");
          final int _cursorIndexOfScheduleStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartHour");
          final int _cursorIndexOfScheduleStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartMinute");
          final int _cursorIndexOfScheduleEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEndHour");
          final int _cursorIndexOfScheduleEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEndMinute");
          final int _cursorIndexOfNotifyFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyFamily");
          final int _cursorIndexOfNotifyCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyCommunity");
          final int _cursorIndexOfNotifyAmber = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyAmber");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final GeofenceEntity _result;
          // moveToFirst returns false on an empty result, which leads to the null branch.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpShape;
            _tmpShape = _cursor.getString(_cursorIndexOfShape);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpRadiusMeters;
            _tmpRadiusMeters = _cursor.getFloat(_cursorIndexOfRadiusMeters);
            final String _tmpPolygonVertices;
            if (_cursor.isNull(_cursorIndexOfPolygonVertices)) {
              _tmpPolygonVertices = null;
            } else {
              _tmpPolygonVertices = _cursor.getString(_cursorIndexOfPolygonVertices);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final boolean _tmpScheduleAlwaysOn;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfScheduleAlwaysOn);
            _tmpScheduleAlwaysOn = _tmp_1 != 0;
            final int _tmpScheduleDayMask;
            _tmpScheduleDayMask = _cursor.getInt(_cursorIndexOfScheduleDayMask);
            final int _tmpScheduleStartHour;
            _tmpScheduleStartHour = _cursor.getInt(_cursorIndexOfScheduleStartHour);
            final int _tmpScheduleStartMinute;
            _tmpScheduleStartMinute = _cursor.getInt(_cursorIndexOfScheduleStartMinute);
            final int _tmpScheduleEndHour;
            _tmpScheduleEndHour = _cursor.getInt(_cursorIndexOfScheduleEndHour);
            final int _tmpScheduleEndMinute;
            _tmpScheduleEndMinute = _cursor.getInt(_cursorIndexOfScheduleEndMinute);
            final boolean _tmpNotifyFamily;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotifyFamily);
            _tmpNotifyFamily = _tmp_2 != 0;
            final boolean _tmpNotifyCommunity;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNotifyCommunity);
            _tmpNotifyCommunity = _tmp_3 != 0;
            final boolean _tmpNotifyAmber;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyAmber);
            _tmpNotifyAmber = _tmp_4 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new GeofenceEntity(_tmpId,_tmpProfileId,_tmpName,_tmpCategory,_tmpShape,_tmpLatitude,_tmpLongitude,_tmpRadiusMeters,_tmpPolygonVertices,_tmpEnabled,_tmpScheduleAlwaysOn,_tmpScheduleDayMask,_tmpScheduleStartHour,_tmpScheduleStartMinute,_tmpScheduleEndHour,_tmpScheduleEndMinute,_tmpNotifyFamily,_tmpNotifyCommunity,_tmpNotifyAmber,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            // A missing id produces null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow reads, this query runs once, so it is released as soon as the cursor
          // is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the rows for one profile and suspends until the count is read.
  @Override
  public Object countByProfile(final String profileId,
      final Continuation<? super Integer> $completion) {
    // COUNT(*) always yields one row, for example 3 for a profile with three geofences, or 0 for
    // none.
    final String _sql = "SELECT COUNT(*) FROM geofences WHERE profileId = ?";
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
          // The first row holds the count. The else branch is only a fallback for a cursor with no
          // rows.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Index 0 is the only column the COUNT query returns.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Falls back to 0 so the boxed result is never null.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released in finally, so it returns to the pool even when the read throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}
