/*
 * Stores and reads rows of the SQLite table profiles for the ProfileDao interface, mapping each
 * row's twenty-four columns to and from ProfileEntity. Writes (insert, update, delete and three
 * updates of the isActive column) run as suspend calls, each wrapping one statement in its own
 * transaction on the shared RoomDatabase. Reads either run once through CoroutinesRoom.execute or
 * come back as Flows that query again whenever the profiles table changes. The isActive column
 * links several methods: switchActive, or deactivateAll followed by activate, decides which rows
 * carry the flag, and getActive and getActiveFlow return one row that has it, or null. The write
 * adapters and shared UPDATE statements are built once in the constructor and reused for the life
 * of the object, while each read acquires its own query object per call.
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

import com.garneto.core.database.entity.ProfileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements ProfileDao on top of the Room runtime. Kotlin suspend functions appear here as Java
 * methods that take a Continuation and return Object; that Object is either the finished result or
 * Kotlin's suspension marker, and Kotlin callers only see a suspend function returning Unit, Int
 * or a nullable ProfileEntity. The Flow methods are not suspend functions: they return at once,
 * and no query runs until the Flow is collected.
 */
public final class ProfileDao_Impl implements ProfileDao {
  /**
   * Every adapter, shared statement, transaction and flow in this class goes through this single
   * database handle. It is set once in the constructor and never replaced, so all reads and writes
   * here share the same connections and the same invalidation tracking that drives the Flows.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement used by insert. The statement writes every column of the
   * entity, so each field of the ProfileEntity passed in, including isActive and both timestamps,
   * overwrites whatever the table held for that row.
   */
  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  /**
   * Removes rows by id alone. The other fields of the entity passed to delete are never read, so a
   * ProfileEntity that carries only the right id is enough.
   */
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __deletionAdapterOfProfileEntity;

  /**
   * Rewrites all twenty-four columns of the row whose id equals the entity's id. The id itself
   * cannot change through this adapter, because the same value is bound into both the SET list and
   * the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __updateAdapterOfProfileEntity;

  /**
   * This field and the two after it each hold one compiled UPDATE on isActive. acquire hands out
   * the cached statement, or a fresh one when another call is already using it, and release hands
   * it back. Each method below therefore pairs its acquire with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeactivateAll;

  private final SharedSQLiteStatement __preparedStmtOfActivate;

  private final SharedSQLiteStatement __preparedStmtOfSwitchActive;

  /**
   * Only builds the adapters and shared statements. No SQL runs here: each createQuery is asked
   * for its text when its statement is first acquired, so a mistake in one of these strings
   * surfaces on the first call that uses it rather than at construction.
   */
  public ProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, an insert whose row would clash with an existing row on a unique or
        // primary key constraint makes SQLite delete the old row and insert the new one instead of
        // failing, so inserting a ProfileEntity with an id already stored acts as a full
        // overwrite. The column order here fixes the bind indexes below: position 1 is id,
        // position 8 is radiusMeters and position 24 is isActive. Adding a column means changing
        // this list, both bind methods and all five row readers together.
        return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`type`,`tier`,`address`,`latitude`,`longitude`,`radiusMeters`,`privacyLevel`,`amberWebhookUrl`,`en72WebhookUrl`,`webhookSecret`,`quietHoursStart`,`quietHoursEnd`,`quietHoursEnabled`,`faceRecognitionEnabled`,`anonymousReports`,`twoFactorEnabled`,`biometricEnabled`,`pushNotificationsEnabled`,`recordingQuality`,`createdAt`,`updatedAt`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileEntity entity) {
        // Bind indexes start at 1 and follow the column list. name, type, tier, privacyLevel and
        // recordingQuality are bound straight with bindString as always present. address, both
        // webhook URL columns, webhookSecret and the two quiet-hours strings go through a null
        // check first.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getTier());
        // When a nullable property is null, the column gets SQL NULL rather than a string. The
        // readers below rely on this: they test isNull and turn the stored NULL back into a Java
        // null.
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddress());
        }
        // latitude and longitude are stored as REAL through bindDouble. radiusMeters is an int
        // widened to a long by bindLong, so a radius of 150 is stored as the integer 150 and read
        // back with getInt.
        statement.bindDouble(6, entity.getLatitude());
        statement.bindDouble(7, entity.getLongitude());
        statement.bindLong(8, entity.getRadiusMeters());
        statement.bindString(9, entity.getPrivacyLevel());
        if (entity.getAmberWebhookUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAmberWebhookUrl());
        }
        if (entity.getEn72WebhookUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEn72WebhookUrl());
        }
        if (entity.getWebhookSecret() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getWebhookSecret());
        }
        if (entity.getQuietHoursStart() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getQuietHoursStart());
        }
        if (entity.getQuietHoursEnd() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getQuietHoursEnd());
        }
        // SQLite has no boolean type, so each flag is written as 1 for true and 0 for false. The
        // same conversion covers all six settings flags at indexes 15 to 20 and isActive at index
        // 24.
        final int _tmp = entity.getQuietHoursEnabled() ? 1 : 0;
        statement.bindLong(15, _tmp);
        final int _tmp_1 = entity.getFaceRecognitionEnabled() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        final int _tmp_2 = entity.getAnonymousReports() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        final int _tmp_3 = entity.getTwoFactorEnabled() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        final int _tmp_4 = entity.getBiometricEnabled() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        final int _tmp_5 = entity.getPushNotificationsEnabled() ? 1 : 0;
        statement.bindLong(20, _tmp_5);
        statement.bindString(21, entity.getRecordingQuality());
        // createdAt is a primitive long and is always bound. updatedAt at index 23 is a boxed Long
        // that may be null, so a profile without an updatedAt value stores NULL and reads back as
        // null, not as 0.
        statement.bindLong(22, entity.getCreatedAt());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getUpdatedAt());
        }
        // isActive is written like any other column. Inserting an entity with isActive true marks
        // that row active without clearing the flag on other rows, so more than one row can end up
        // active. Only switchActive changes every row's flag in one statement.
        final int _tmp_6 = entity.isActive() ? 1 : 0;
        statement.bindLong(24, _tmp_6);
      }
    };
    this.__deletionAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the entity's id is bound, at the single placeholder. If no row has that id, the
        // statement changes nothing and raises no error; the row count that handle returns is not
        // used by delete.
        return "DELETE FROM `profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes SQLite stop this statement and undo its changes if the new values break a
        // constraint. The exception then leaves call before setTransactionSuccessful, so update's
        // transaction rolls back and the error reaches the suspended caller. Because of WHERE id =
        // ?, an entity whose id is not stored changes no row; this statement never inserts.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ?,`type` = ?,`tier` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`radiusMeters` = ?,`privacyLevel` = ?,`amberWebhookUrl` = ?,`en72WebhookUrl` = ?,`webhookSecret` = ?,`quietHoursStart` = ?,`quietHoursEnd` = ?,`quietHoursEnabled` = ?,`faceRecognitionEnabled` = ?,`anonymousReports` = ?,`twoFactorEnabled` = ?,`biometricEnabled` = ?,`pushNotificationsEnabled` = ?,`recordingQuality` = ?,`createdAt` = ?,`updatedAt` = ?,`isActive` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getTier());
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAddress());
        }
        statement.bindDouble(6, entity.getLatitude());
        statement.bindDouble(7, entity.getLongitude());
        statement.bindLong(8, entity.getRadiusMeters());
        statement.bindString(9, entity.getPrivacyLevel());
        if (entity.getAmberWebhookUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAmberWebhookUrl());
        }
        if (entity.getEn72WebhookUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEn72WebhookUrl());
        }
        if (entity.getWebhookSecret() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getWebhookSecret());
        }
        if (entity.getQuietHoursStart() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getQuietHoursStart());
        }
        if (entity.getQuietHoursEnd() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getQuietHoursEnd());
        }
        final int _tmp = entity.getQuietHoursEnabled() ? 1 : 0;
        statement.bindLong(15, _tmp);
        final int _tmp_1 = entity.getFaceRecognitionEnabled() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        final int _tmp_2 = entity.getAnonymousReports() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
        final int _tmp_3 = entity.getTwoFactorEnabled() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        final int _tmp_4 = entity.getBiometricEnabled() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        final int _tmp_5 = entity.getPushNotificationsEnabled() ? 1 : 0;
        statement.bindLong(20, _tmp_5);
        statement.bindString(21, entity.getRecordingQuality());
        statement.bindLong(22, entity.getCreatedAt());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getUpdatedAt());
        }
        final int _tmp_6 = entity.isActive() ? 1 : 0;
        statement.bindLong(24, _tmp_6);
        // Index 25 is the WHERE placeholder and gets the same id as index 1. update therefore
        // finds the row by the entity's current id, and SET id = ? writes back the value already
        // there. Moving a profile to a new id needs a delete followed by an insert.
        statement.bindString(25, entity.getId());
      }
    };
    this.__preparedStmtOfDeactivateAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row's flag goes to 0 in one statement. On an empty table it
        // changes nothing and does not fail.
        final String _query = "UPDATE profiles SET isActive = 0";
        return _query;
      }
    };
    this.__preparedStmtOfActivate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the flag only on the row whose id matches and leaves all other rows as they are.
        // Called alone, it can leave two or more rows with isActive = 1. Paired with deactivateAll
        // first, the two calls run as separate transactions, so a read between them finds no
        // active row.
        final String _query = "UPDATE profiles SET isActive = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSwitchActive = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The CASE sets each row in a single pass. For example, with rows a, b and c and id b, a
        // gets 0, b gets 1 and c gets 0. As one statement in one transaction, it never lets a
        // reader see two active rows, or none, partway through. If the id matches no row, every
        // row ends with isActive = 0.
        final String _query = "UPDATE profiles SET isActive = CASE WHEN id = ? THEN 1 ELSE 0 END";
        return _query;
      }
    };
  }

  /**
   * Hands call to CoroutinesRoom.execute with the transaction flag true, so the caller suspends
   * while the write runs off its thread. The explicit beginTransaction, setTransactionSuccessful
   * and endTransaction inside call decide whether the row is committed. The Unit.INSTANCE return
   * matches the Unit result that Kotlin callers see.
   */
  @Override
  public Object insert(final ProfileEntity profile, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter acquires its compiled INSERT, binds the entity through bind above,
          // executes it and releases the statement. The new row id that SQLite assigns is not
          // returned by this method.
          __insertionAdapterOfProfileEntity.insert(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction always runs. It commits only if setTransactionSuccessful was reached,
          // so any exception thrown by the insert rolls the transaction back, then leaves call and
          // resumes the caller with that exception.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transaction pattern as insert. The only statement run is the DELETE keyed on the
   * profile's id, and whether a row was actually removed is not reported back.
   */
  @Override
  public Object delete(final ProfileEntity profile, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id, runs the statement and returns the number of rows changed, 0 or 1
          // for a match on id. That number is dropped, so deleting an unknown profile completes
          // quietly.
          __deletionAdapterOfProfileEntity.handle(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transaction pattern as insert and delete around the UPDATE OR ABORT. A constraint failure
   * rolls back and surfaces as an exception. A missing id changes no row and completes normally.
   */
  @Override
  public Object update(final ProfileEntity profile, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfProfileEntity.handle(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Acquires the shared statement before opening the transaction and nests the two try blocks. The
   * inner finally ends the transaction and the outer finally then releases the statement, so the
   * compiled UPDATE goes back for reuse whether the transaction committed or rolled back.
   */
  @Override
  public Object deactivateAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivateAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows changed; it is dropped, so the caller
            // cannot tell an empty table from a full one.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeactivateAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Binds the id to the shared statement right after acquire and before the transaction starts, so
   * the value sits on the instance this call owns. After release, the next caller binds its own
   * value before executing, so a value left over from this call is never used.
   */
  @Override
  public Object activate(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfActivate.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfActivate.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The one method here that settles the active flag for the whole table in a single statement and
   * transaction. Acquire and release follow the same nesting as deactivateAll and activate.
   */
  @Override
  public Object switchActive(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSwitchActive.acquire();
        int _argIndex = 1;
        // Binds the id into the CASE expression's placeholder. Every row is compared against this
        // one value, so exactly the rows whose id equals it end with isActive = 1.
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
          __preparedStmtOfSwitchActive.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow of every profile, newest createdAt first. For rows with createdAt 300, 100 and
   * 200 the list comes out as 300, 200, 100. Rows with equal createdAt come back in whatever order
   * SQLite yields them. An empty table emits an empty list, not null.
   */
  @Override
  public Flow<List<ProfileEntity>> getAll() {
    final String _sql = "SELECT * FROM profiles ORDER BY createdAt DESC";
    // The second argument is the number of ? placeholders in the SQL: 0 here, and 1 in getByIdFlow
    // and getById, whose SQL carries one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs each query outside a transaction. The table array lists profiles as the
    // only table whose changes make the Flow query again, so changes to other tables never cause a
    // new emission from here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profiles"}, new Callable<List<ProfileEntity>>() {
      @Override
      @NonNull
      public List<ProfileEntity> call() throws Exception {
        // Passing false keeps the cursor from being copied into memory first, and the null leaves
        // the query without a cancellation signal of its own. The finally closes the cursor
        // however the mapping ends, including a thrown exception.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column's index is looked up by name, because SELECT * returns columns in the
          // table's own order. If a column is missing, getColumnIndexOrThrow throws
          // IllegalArgumentException and the query fails, rather than reading a value from the
          // wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusMeters");
          final int _cursorIndexOfPrivacyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyLevel");
          final int _cursorIndexOfAmberWebhookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amberWebhookUrl");
          final int _cursorIndexOfEn72WebhookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "en72WebhookUrl");
          final int _cursorIndexOfWebhookSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "webhookSecret");
          final int _cursorIndexOfQuietHoursStart = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursStart");
          final int _cursorIndexOfQuietHoursEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursEnd");
          final int _cursorIndexOfQuietHoursEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursEnabled");
          final int _cursorIndexOfFaceRecognitionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "faceRecognitionEnabled");
          final int _cursorIndexOfAnonymousReports = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousReports");
          final int _cursorIndexOfTwoFactorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFactorEnabled");
          final int _cursorIndexOfBiometricEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricEnabled");
          final int _cursorIndexOfPushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationsEnabled");
          final int _cursorIndexOfRecordingQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingQuality");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          // The list is sized from getCount. The loop then starts before the first row, moveToNext
          // visits each row once, and the loop stops when moveToNext returns false. With no rows
          // the loop body never runs.
          final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProfileEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final String _tmpAddress;
            // Every nullable column checks isNull first, so a stored NULL comes back as a Java
            // null; the columns treated as always present, such as id and name, are read directly.
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpRadiusMeters;
            _tmpRadiusMeters = _cursor.getInt(_cursorIndexOfRadiusMeters);
            final String _tmpPrivacyLevel;
            _tmpPrivacyLevel = _cursor.getString(_cursorIndexOfPrivacyLevel);
            final String _tmpAmberWebhookUrl;
            if (_cursor.isNull(_cursorIndexOfAmberWebhookUrl)) {
              _tmpAmberWebhookUrl = null;
            } else {
              _tmpAmberWebhookUrl = _cursor.getString(_cursorIndexOfAmberWebhookUrl);
            }
            final String _tmpEn72WebhookUrl;
            if (_cursor.isNull(_cursorIndexOfEn72WebhookUrl)) {
              _tmpEn72WebhookUrl = null;
            } else {
              _tmpEn72WebhookUrl = _cursor.getString(_cursorIndexOfEn72WebhookUrl);
            }
            final String _tmpWebhookSecret;
            if (_cursor.isNull(_cursorIndexOfWebhookSecret)) {
              _tmpWebhookSecret = null;
            } else {
              _tmpWebhookSecret = _cursor.getString(_cursorIndexOfWebhookSecret);
            }
            final String _tmpQuietHoursStart;
            if (_cursor.isNull(_cursorIndexOfQuietHoursStart)) {
              _tmpQuietHoursStart = null;
            } else {
              _tmpQuietHoursStart = _cursor.getString(_cursorIndexOfQuietHoursStart);
            }
            final String _tmpQuietHoursEnd;
            if (_cursor.isNull(_cursorIndexOfQuietHoursEnd)) {
              _tmpQuietHoursEnd = null;
            } else {
              _tmpQuietHoursEnd = _cursor.getString(_cursorIndexOfQuietHoursEnd);
            }
            final boolean _tmpQuietHoursEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfQuietHoursEnabled);
            // Any non-zero integer counts as true. A stored 1 and a stored 2 both read as true,
            // and only 0 reads as false. The same test applies to the other five flags and to
            // isActive.
            _tmpQuietHoursEnabled = _tmp != 0;
            final boolean _tmpFaceRecognitionEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFaceRecognitionEnabled);
            _tmpFaceRecognitionEnabled = _tmp_1 != 0;
            final boolean _tmpAnonymousReports;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAnonymousReports);
            _tmpAnonymousReports = _tmp_2 != 0;
            final boolean _tmpTwoFactorEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTwoFactorEnabled);
            _tmpTwoFactorEnabled = _tmp_3 != 0;
            final boolean _tmpBiometricEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBiometricEnabled);
            _tmpBiometricEnabled = _tmp_4 != 0;
            final boolean _tmpPushNotificationsEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPushNotificationsEnabled);
            _tmpPushNotificationsEnabled = _tmp_5 != 0;
            final String _tmpRecordingQuality;
            _tmpRecordingQuality = _cursor.getString(_cursorIndexOfRecordingQuality);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // updatedAt is read into a boxed Long so that a NULL can come back as null. createdAt
            // just above is a primitive long and is read without a null check.
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmpIsActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_6 != 0;
            // The constructor arguments follow the same twenty-four column order as the INSERT.
            // The same construction appears in all five readers, so a change to ProfileEntity's
            // constructor must be made in each of them.
            _item = new ProfileEntity(_tmpId,_tmpName,_tmpType,_tmpTier,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpRadiusMeters,_tmpPrivacyLevel,_tmpAmberWebhookUrl,_tmpEn72WebhookUrl,_tmpWebhookSecret,_tmpQuietHoursStart,_tmpQuietHoursEnd,_tmpQuietHoursEnabled,_tmpFaceRecognitionEnabled,_tmpAnonymousReports,_tmpTwoFactorEnabled,_tmpBiometricEnabled,_tmpPushNotificationsEnabled,_tmpRecordingQuality,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() reads from the same _statement every time it runs, and a Room flow runs it again
      // whenever the profiles table changes. So _statement.release() is left to finalize here, rather
      // than to call's finally as in the one-shot reads below.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the one row with isActive = 1, or null when no row is active, and emits again after any
   * change to profiles. With LIMIT 1 and no ORDER BY, if several rows carry the flag, the row
   * returned is whichever SQLite reads first.
   */
  @Override
  public Flow<ProfileEntity> getActiveFlow() {
    final String _sql = "SELECT * FROM profiles WHERE isActive = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profiles"}, new Callable<ProfileEntity>() {
      @Override
      @Nullable
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusMeters");
          final int _cursorIndexOfPrivacyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyLevel");
          final int _cursorIndexOfAmberWebhookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amberWebhookUrl");
          final int _cursorIndexOfEn72WebhookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "en72WebhookUrl");
          final int _cursorIndexOfWebhookSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "webhookSecret");
          final int _cursorIndexOfQuietHoursStart = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursStart");
          final int _cursorIndexOfQuietHoursEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursEnd");
          final int _cursorIndexOfQuietHoursEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursEnabled");
          final int _cursorIndexOfFaceRecognitionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "faceRecognitionEnabled");
          final int _cursorIndexOfAnonymousReports = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousReports");
          final int _cursorIndexOfTwoFactorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFactorEnabled");
          final int _cursorIndexOfBiometricEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricEnabled");
          final int _cursorIndexOfPushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationsEnabled");
          final int _cursorIndexOfRecordingQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingQuality");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final ProfileEntity _result;
          // moveToFirst returns false only when the query found no row. That branch is the one
          // place this Flow produces null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpRadiusMeters;
            _tmpRadiusMeters = _cursor.getInt(_cursorIndexOfRadiusMeters);
            final String _tmpPrivacyLevel;
            _tmpPrivacyLevel = _cursor.getString(_cursorIndexOfPrivacyLevel);
            final String _tmpAmberWebhookUrl;
            if (_cursor.isNull(_cursorIndexOfAmberWebhookUrl)) {
              _tmpAmberWebhookUrl = null;
            } else {
              _tmpAmberWebhookUrl = _cursor.getString(_cursorIndexOfAmberWebhookUrl);
            }
            final String _tmpEn72WebhookUrl;
            if (_cursor.isNull(_cursorIndexOfEn72WebhookUrl)) {
              _tmpEn72WebhookUrl = null;
            } else {
              _tmpEn72WebhookUrl = _cursor.getString(_cursorIndexOfEn72WebhookUrl);
            }
            final String _tmpWebhookSecret;
            if (_cursor.isNull(_cursorIndexOfWebhookSecret)) {
              _tmpWebhookSecret = null;
            } else {
              _tmpWebhookSecret = _cursor.getString(_cursorIndexOfWebhookSecret);
            }
            final String _tmpQuietHoursStart;
            if (_cursor.isNull(_cursorIndexOfQuietHoursStart)) {
              _tmpQuietHoursStart = null;
            } else {
              _tmpQuietHoursStart = _cursor.getString(_cursorIndexOfQuietHoursStart);
            }
            final String _tmpQuietHoursEnd;
            if (_cursor.isNull(_cursorIndexOfQuietHoursEnd)) {
              _tmpQuietHoursEnd = null;
            } else {
              _tmpQuietHoursEnd = _cursor.getString(_cursorIndexOfQuietHoursEnd);
            }
            final boolean _tmpQuietHoursEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfQuietHoursEnabled);
            _tmpQuietHoursEnabled = _tmp != 0;
            final boolean _tmpFaceRecognitionEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFaceRecognitionEnabled);
            _tmpFaceRecognitionEnabled = _tmp_1 != 0;
            final boolean _tmpAnonymousReports;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAnonymousReports);
            _tmpAnonymousReports = _tmp_2 != 0;
            final boolean _tmpTwoFactorEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTwoFactorEnabled);
            _tmpTwoFactorEnabled = _tmp_3 != 0;
            final boolean _tmpBiometricEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBiometricEnabled);
            _tmpBiometricEnabled = _tmp_4 != 0;
            final boolean _tmpPushNotificationsEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPushNotificationsEnabled);
            _tmpPushNotificationsEnabled = _tmp_5 != 0;
            final String _tmpRecordingQuality;
            _tmpRecordingQuality = _cursor.getString(_cursorIndexOfRecordingQuality);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmpIsActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_6 != 0;
            _result = new ProfileEntity(_tmpId,_tmpName,_tmpType,_tmpTier,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpRadiusMeters,_tmpPrivacyLevel,_tmpAmberWebhookUrl,_tmpEn72WebhookUrl,_tmpWebhookSecret,_tmpQuietHoursStart,_tmpQuietHoursEnd,_tmpQuietHoursEnabled,_tmpFaceRecognitionEnabled,_tmpAnonymousReports,_tmpTwoFactorEnabled,_tmpBiometricEnabled,_tmpPushNotificationsEnabled,_tmpRecordingQuality,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsActive);
          } else {
            _result = null;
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

  /**
   * The id is bound once, when the Flow is built, so every rerun asks for the same profile.
   * Watching a different id needs a new call. If the row is deleted while the Flow is collected,
   * the next emission is null.
   */
  @Override
  public Flow<ProfileEntity> getByIdFlow(final String id) {
    final String _sql = "SELECT * FROM profiles WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the id to placeholder 1 of the query object that every later run of call reuses.
    // Nothing in call binds again, so this value holds for the whole life of the Flow.
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profiles"}, new Callable<ProfileEntity>() {
      @Override
      @Nullable
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusMeters");
          final int _cursorIndexOfPrivacyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyLevel");
          final int _cursorIndexOfAmberWebhookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amberWebhookUrl");
          final int _cursorIndexOfEn72WebhookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "en72WebhookUrl");
          final int _cursorIndexOfWebhookSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "webhookSecret");
          final int _cursorIndexOfQuietHoursStart = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursStart");
          final int _cursorIndexOfQuietHoursEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursEnd");
          final int _cursorIndexOfQuietHoursEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursEnabled");
          final int _cursorIndexOfFaceRecognitionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "faceRecognitionEnabled");
          final int _cursorIndexOfAnonymousReports = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousReports");
          final int _cursorIndexOfTwoFactorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFactorEnabled");
          final int _cursorIndexOfBiometricEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricEnabled");
          final int _cursorIndexOfPushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationsEnabled");
          final int _cursorIndexOfRecordingQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingQuality");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final ProfileEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpRadiusMeters;
            _tmpRadiusMeters = _cursor.getInt(_cursorIndexOfRadiusMeters);
            final String _tmpPrivacyLevel;
            _tmpPrivacyLevel = _cursor.getString(_cursorIndexOfPrivacyLevel);
            final String _tmpAmberWebhookUrl;
            if (_cursor.isNull(_cursorIndexOfAmberWebhookUrl)) {
              _tmpAmberWebhookUrl = null;
            } else {
              _tmpAmberWebhookUrl = _cursor.getString(_cursorIndexOfAmberWebhookUrl);
            }
            final String _tmpEn72WebhookUrl;
            if (_cursor.isNull(_cursorIndexOfEn72WebhookUrl)) {
              _tmpEn72WebhookUrl = null;
            } else {
              _tmpEn72WebhookUrl = _cursor.getString(_cursorIndexOfEn72WebhookUrl);
            }
            final String _tmpWebhookSecret;
            if (_cursor.isNull(_cursorIndexOfWebhookSecret)) {
              _tmpWebhookSecret = null;
            } else {
              _tmpWebhookSecret = _cursor.getString(_cursorIndexOfWebhookSecret);
            }
            final String _tmpQuietHoursStart;
            if (_cursor.isNull(_cursorIndexOfQuietHoursStart)) {
              _tmpQuietHoursStart = null;
            } else {
              _tmpQuietHoursStart = _cursor.getString(_cursorIndexOfQuietHoursStart);
            }
            final String _tmpQuietHoursEnd;
            if (_cursor.isNull(_cursorIndexOfQuietHoursEnd)) {
              _tmpQuietHoursEnd = null;
            } else {
              _tmpQuietHoursEnd = _cursor.getString(_cursorIndexOfQuietHoursEnd);
            }
            final boolean _tmpQuietHoursEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfQuietHoursEnabled);
            _tmpQuietHoursEnabled = _tmp != 0;
            final boolean _tmpFaceRecognitionEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFaceRecognitionEnabled);
            _tmpFaceRecognitionEnabled = _tmp_1 != 0;
            final boolean _tmpAnonymousReports;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAnonymousReports);
            _tmpAnonymousReports = _tmp_2 != 0;
            final boolean _tmpTwoFactorEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTwoFactorEnabled);
            _tmpTwoFactorEnabled = _tmp_3 != 0;
            final boolean _tmpBiometricEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBiometricEnabled);
            _tmpBiometricEnabled = _tmp_4 != 0;
            final boolean _tmpPushNotificationsEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPushNotificationsEnabled);
            _tmpPushNotificationsEnabled = _tmp_5 != 0;
            final String _tmpRecordingQuality;
            _tmpRecordingQuality = _cursor.getString(_cursorIndexOfRecordingQuality);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmpIsActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_6 != 0;
            _result = new ProfileEntity(_tmpId,_tmpName,_tmpType,_tmpTier,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpRadiusMeters,_tmpPrivacyLevel,_tmpAmberWebhookUrl,_tmpEn72WebhookUrl,_tmpWebhookSecret,_tmpQuietHoursStart,_tmpQuietHoursEnd,_tmpQuietHoursEnabled,_tmpFaceRecognitionEnabled,_tmpAnonymousReports,_tmpTwoFactorEnabled,_tmpBiometricEnabled,_tmpPushNotificationsEnabled,_tmpRecordingQuality,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsActive);
          } else {
            _result = null;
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

  /**
   * One-shot read of a profile by id. It returns the mapped row, or null when no row matches, and
   * runs with the transaction flag false. Because LIMIT 1 stops after one row, at most one entity
   * comes back even if the id were stored twice.
   */
  @Override
  public Object getById(final String id, final Continuation<? super ProfileEntity> $completion) {
    final String _sql = "SELECT * FROM profiles WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // binds the id to argument 1 and creates the cancellation signal
    _statement.bindString(1, id);
    // The signal goes to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled while the read is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProfileEntity>() {
      @Override
      @Nullable
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusMeters");
          final int _cursorIndexOfPrivacyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyLevel");
          final int _cursorIndexOfAmberWebhookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amberWebhookUrl");
          final int _cursorIndexOfEn72WebhookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "en72WebhookUrl");
          final int _cursorIndexOfWebhookSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "webhookSecret");
          final int _cursorIndexOfQuietHoursStart = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursStart");
          final int _cursorIndexOfQuietHoursEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursEnd");
          final int _cursorIndexOfQuietHoursEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursEnabled");
          final int _cursorIndexOfFaceRecognitionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "faceRecognitionEnabled");
          final int _cursorIndexOfAnonymousReports = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousReports");
          final int _cursorIndexOfTwoFactorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFactorEnabled");
          final int _cursorIndexOfBiometricEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricEnabled");
          final int _cursorIndexOfPushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationsEnabled");
          final int _cursorIndexOfRecordingQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingQuality");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final ProfileEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpRadiusMeters;
            _tmpRadiusMeters = _cursor.getInt(_cursorIndexOfRadiusMeters);
            final String _tmpPrivacyLevel;
            _tmpPrivacyLevel = _cursor.getString(_cursorIndexOfPrivacyLevel);
            final String _tmpAmberWebhookUrl;
            if (_cursor.isNull(_cursorIndexOfAmberWebhookUrl)) {
              _tmpAmberWebhookUrl = null;
            } else {
              _tmpAmberWebhookUrl = _cursor.getString(_cursorIndexOfAmberWebhookUrl);
            }
            final String _tmpEn72WebhookUrl;
            if (_cursor.isNull(_cursorIndexOfEn72WebhookUrl)) {
              _tmpEn72WebhookUrl = null;
            } else {
              _tmpEn72WebhookUrl = _cursor.getString(_cursorIndexOfEn72WebhookUrl);
            }
            final String _tmpWebhookSecret;
            if (_cursor.isNull(_cursorIndexOfWebhookSecret)) {
              _tmpWebhookSecret = null;
            } else {
              _tmpWebhookSecret = _cursor.getString(_cursorIndexOfWebhookSecret);
            }
            final String _tmpQuietHoursStart;
            if (_cursor.isNull(_cursorIndexOfQuietHoursStart)) {
              _tmpQuietHoursStart = null;
            } else {
              _tmpQuietHoursStart = _cursor.getString(_cursorIndexOfQuietHoursStart);
            }
            final String _tmpQuietHoursEnd;
            if (_cursor.isNull(_cursorIndexOfQuietHoursEnd)) {
              _tmpQuietHoursEnd = null;
            } else {
              _tmpQuietHoursEnd = _cursor.getString(_cursorIndexOfQuietHoursEnd);
            }
            final boolean _tmpQuietHoursEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfQuietHoursEnabled);
            _tmpQuietHoursEnabled = _tmp != 0;
            final boolean _tmpFaceRecognitionEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFaceRecognitionEnabled);
            _tmpFaceRecognitionEnabled = _tmp_1 != 0;
            final boolean _tmpAnonymousReports;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAnonymousReports);
            _tmpAnonymousReports = _tmp_2 != 0;
            final boolean _tmpTwoFactorEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTwoFactorEnabled);
            _tmpTwoFactorEnabled = _tmp_3 != 0;
            final boolean _tmpBiometricEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBiometricEnabled);
            _tmpBiometricEnabled = _tmp_4 != 0;
            final boolean _tmpPushNotificationsEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPushNotificationsEnabled);
            _tmpPushNotificationsEnabled = _tmp_5 != 0;
            final String _tmpRecordingQuality;
            _tmpRecordingQuality = _cursor.getString(_cursorIndexOfRecordingQuality);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmpIsActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_6 != 0;
            _result = new ProfileEntity(_tmpId,_tmpName,_tmpType,_tmpTier,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpRadiusMeters,_tmpPrivacyLevel,_tmpAmberWebhookUrl,_tmpEn72WebhookUrl,_tmpWebhookSecret,_tmpQuietHoursStart,_tmpQuietHoursEnd,_tmpQuietHoursEnabled,_tmpFaceRecognitionEnabled,_tmpAnonymousReports,_tmpTwoFactorEnabled,_tmpBiometricEnabled,_tmpPushNotificationsEnabled,_tmpRecordingQuality,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsActive);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // This query runs exactly once, so _statement.release() belongs in this finally. It is not
          // deferred to finalize as it is in the flow reads.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * COUNT(*) always yields exactly one row, even on an empty table, so moveToFirst succeeds and
   * getInt(0) reads the count. An empty table returns 0 through that first branch. The else branch
   * only makes sure the Integer is never null.
   */
  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Creates the signal with new CancellationSignal, where getById goes through
    // DBUtil.createCancellationSignal. Either way, the signal is handed to CoroutinesRoom.execute
    // for coroutine cancellation.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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

  /**
   * One-shot form of getActiveFlow. It uses the same SQL, so it returns null when no row is active
   * and, when several rows are active, whichever single row SQLite reads first.
   */
  @Override
  public Object getActive(final Continuation<? super ProfileEntity> $completion) {
    final String _sql = "SELECT * FROM profiles WHERE isActive = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProfileEntity>() {
      @Override
      @Nullable
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadiusMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusMeters");
          final int _cursorIndexOfPrivacyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyLevel");
          final int _cursorIndexOfAmberWebhookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amberWebhookUrl");
          final int _cursorIndexOfEn72WebhookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "en72WebhookUrl");
          final int _cursorIndexOfWebhookSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "webhookSecret");
          final int _cursorIndexOfQuietHoursStart = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursStart");
          final int _cursorIndexOfQuietHoursEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursEnd");
          final int _cursorIndexOfQuietHoursEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "quietHoursEnabled");
          final int _cursorIndexOfFaceRecognitionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "faceRecognitionEnabled");
          final int _cursorIndexOfAnonymousReports = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousReports");
          final int _cursorIndexOfTwoFactorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "twoFactorEnabled");
          final int _cursorIndexOfBiometricEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricEnabled");
          final int _cursorIndexOfPushNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationsEnabled");
          final int _cursorIndexOfRecordingQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingQuality");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final ProfileEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTier;
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final int _tmpRadiusMeters;
            _tmpRadiusMeters = _cursor.getInt(_cursorIndexOfRadiusMeters);
            final String _tmpPrivacyLevel;
            _tmpPrivacyLevel = _cursor.getString(_cursorIndexOfPrivacyLevel);
            final String _tmpAmberWebhookUrl;
            if (_cursor.isNull(_cursorIndexOfAmberWebhookUrl)) {
              _tmpAmberWebhookUrl = null;
            } else {
              _tmpAmberWebhookUrl = _cursor.getString(_cursorIndexOfAmberWebhookUrl);
            }
            final String _tmpEn72WebhookUrl;
            if (_cursor.isNull(_cursorIndexOfEn72WebhookUrl)) {
              _tmpEn72WebhookUrl = null;
            } else {
              _tmpEn72WebhookUrl = _cursor.getString(_cursorIndexOfEn72WebhookUrl);
            }
            final String _tmpWebhookSecret;
            if (_cursor.isNull(_cursorIndexOfWebhookSecret)) {
              _tmpWebhookSecret = null;
            } else {
              _tmpWebhookSecret = _cursor.getString(_cursorIndexOfWebhookSecret);
            }
            final String _tmpQuietHoursStart;
            if (_cursor.isNull(_cursorIndexOfQuietHoursStart)) {
              _tmpQuietHoursStart = null;
            } else {
              _tmpQuietHoursStart = _cursor.getString(_cursorIndexOfQuietHoursStart);
            }
            final String _tmpQuietHoursEnd;
            if (_cursor.isNull(_cursorIndexOfQuietHoursEnd)) {
              _tmpQuietHoursEnd = null;
            } else {
              _tmpQuietHoursEnd = _cursor.getString(_cursorIndexOfQuietHoursEnd);
            }
            final boolean _tmpQuietHoursEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfQuietHoursEnabled);
            _tmpQuietHoursEnabled = _tmp != 0;
            final boolean _tmpFaceRecognitionEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFaceRecognitionEnabled);
            _tmpFaceRecognitionEnabled = _tmp_1 != 0;
            final boolean _tmpAnonymousReports;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAnonymousReports);
            _tmpAnonymousReports = _tmp_2 != 0;
            final boolean _tmpTwoFactorEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTwoFactorEnabled);
            _tmpTwoFactorEnabled = _tmp_3 != 0;
            final boolean _tmpBiometricEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBiometricEnabled);
            _tmpBiometricEnabled = _tmp_4 != 0;
            final boolean _tmpPushNotificationsEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPushNotificationsEnabled);
            _tmpPushNotificationsEnabled = _tmp_5 != 0;
            final String _tmpRecordingQuality;
            _tmpRecordingQuality = _cursor.getString(_cursorIndexOfRecordingQuality);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmpIsActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_6 != 0;
            _result = new ProfileEntity(_tmpId,_tmpName,_tmpType,_tmpTier,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpRadiusMeters,_tmpPrivacyLevel,_tmpAmberWebhookUrl,_tmpEn72WebhookUrl,_tmpWebhookSecret,_tmpQuietHoursStart,_tmpQuietHoursEnd,_tmpQuietHoursEnabled,_tmpFaceRecognitionEnabled,_tmpAnonymousReports,_tmpTwoFactorEnabled,_tmpBiometricEnabled,_tmpPushNotificationsEnabled,_tmpRecordingQuality,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsActive);
          } else {
            // Reached when no row has isActive = 1, including when the table is empty. Callers
            // must handle a null active profile.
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

  /**
   * Returns the type converters this DAO relies on. Every column is a string, a number or a 0/1
   * flag converted inline above, so the list is empty.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
