/*
 * Stores and loads itinerary slots (table itinerary_slots) and global rules (table
 * itinerary_global_rules) for the ItineraryDao interface, using a Room database. The constructor
 * builds one long-lived statement helper per write operation. The suspend write methods reuse
 * these helpers, and each runs its single statement inside its own transaction through
 * CoroutinesRoom.execute. Each read binds its arguments into a pooled RoomSQLiteQuery. One-shot
 * reads run that query once and release it in a finally block. Observing reads return Flows that
 * re-run the same bound query whenever the watched table changes, and release it only when the
 * callable is finalized. Rows become entities column by column, with NULL checks on optional
 * columns and 1/0 integers for booleans.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garneto.core.database.entity.ItineraryGlobalRule;
import com.garneto.core.database.entity.ItinerarySlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every field is final and set in the constructor, so the helper objects live as long as this DAO
 * and are shared by all calls made on it. Write methods reuse these helpers, while each read
 * builds and binds a fresh pooled query per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItineraryDao_Impl implements ItineraryDao {
  // The database all helpers work against; write paths use it to open and end transactions, and
  // read paths pass it to DBUtil.query and CoroutinesRoom.
  private final RoomDatabase __db;

  // Upserts a whole slot with INSERT OR REPLACE, so a stored row that clashes on a unique key is
  // removed and the new values are inserted in its place instead of the call failing.
  private final EntityInsertionAdapter<ItinerarySlot> __insertionAdapterOfItinerarySlot;

  // Upsert helper for global rules, with the same replace-on-conflict behaviour as the slot
  // adapter.
  private final EntityInsertionAdapter<ItineraryGlobalRule> __insertionAdapterOfItineraryGlobalRule;

  // Deletes by slotId only; every other field of the entity passed in is ignored when choosing the
  // row.
  private final EntityDeletionOrUpdateAdapter<ItinerarySlot> __deletionAdapterOfItinerarySlot;

  // Deletes by ruleId only; the rule's other fields play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<ItineraryGlobalRule> __deletionAdapterOfItineraryGlobalRule;

  // Rewrites every column of the stored slot whose slotId matches the entity's own. It never
  // inserts, so an entity with no stored row changes nothing.
  private final EntityDeletionOrUpdateAdapter<ItinerarySlot> __updateAdapterOfItinerarySlot;

  // Full-row update for rules, keyed on ruleId in the same way the slot update adapter is keyed on
  // slotId.
  private final EntityDeletionOrUpdateAdapter<ItineraryGlobalRule> __updateAdapterOfItineraryGlobalRule;

  // A shared statement hands out one cached compiled statement through acquire and expects it back
  // through release; a caller that finds it already in use gets a separate one. This one deletes a
  // slot given only its id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSlotById;

  // Flips the enabled flag of one slot by id and touches no other column, so updatedAt keeps its
  // old value.
  private final SharedSQLiteStatement __preparedStmtOfSetSlotEnabled;

  // Deletes a rule given only its id, so callers need not load the entity first.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGlobalRuleById;

  // Purges one-time slots dated before a cutoff; slots of any other type are kept whatever their
  // date.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredOneTimeSlots;

  // Only wires up helper objects: each one receives its SQL through a createQuery override and its
  // values through a bind override. Nothing is run against the database here.
  public ItineraryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItinerarySlot = new EntityInsertionAdapter<ItinerarySlot>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 21 column names and the 21 placeholders are matched by position. The bind method
        // below must fill indices 1 to 21 in exactly this column order. Adding a column means
        // changing this list, both bind methods and every cursor read in the slot queries.
        return "INSERT OR REPLACE INTO `itinerary_slots` (`slotId`,`memberId`,`type`,`name`,`icon`,`locationLabel`,`latitude`,`longitude`,`dayMask`,`startHour`,`startMinute`,`endHour`,`endMinute`,`specificDate`,`expectedCameraIds`,`alertIfAbsent`,`alertAfterMinutes`,`notes`,`enabled`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItinerarySlot entity) {
        // SQLite bind indices start at 1. The four text values bound first have no null check, so
        // slotId, memberId, type and name must be non-null on the entity.
        statement.bindString(1, entity.getSlotId());
        statement.bindString(2, entity.getMemberId());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getName());
        // Optional text goes through bindNull explicitly, because bindString is only for real
        // values; the same pattern repeats for every nullable column below.
        if (entity.getIcon() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIcon());
        }
        if (entity.getLocationLabel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLocationLabel());
        }
        // Latitude and longitude are boxed Doubles. A null is stored as SQL NULL and any other
        // value is unboxed and stored as a real, so 0.0 and unset stay distinct.
        if (entity.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLongitude());
        }
        // The day mask and the four time parts are primitive ints bound as they are. Nothing here
        // checks ranges, so a value such as startHour 25 would be stored unchanged.
        statement.bindLong(9, entity.getDayMask());
        statement.bindLong(10, entity.getStartHour());
        statement.bindLong(11, entity.getStartMinute());
        statement.bindLong(12, entity.getEndHour());
        statement.bindLong(13, entity.getEndMinute());
        // A null specificDate is stored as NULL. Such a row can never satisfy specificDate < ? in
        // the expiry delete, so it survives every purge.
        if (entity.getSpecificDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getSpecificDate());
        }
        if (entity.getExpectedCameraIds() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getExpectedCameraIds());
        }
        // Booleans are stored as 1 for true and 0 for false. The readers below turn any non-zero
        // integer back into true.
        final int _tmp = entity.getAlertIfAbsent() ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindLong(17, entity.getAlertAfterMinutes());
        if (entity.getNotes() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNotes());
        }
        final int _tmp_1 = entity.getEnabled() ? 1 : 0;
        statement.bindLong(19, _tmp_1);
        // Both timestamps are primitive longs for slots and are always written, unlike the rule
        // entity, whose updatedAt may be NULL.
        statement.bindLong(20, entity.getCreatedAt());
        statement.bindLong(21, entity.getUpdatedAt());
      }
    };
    this.__insertionAdapterOfItineraryGlobalRule = new EntityInsertionAdapter<ItineraryGlobalRule>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Thirteen columns and thirteen placeholders, matched by position with the bind calls
        // below.
        return "INSERT OR REPLACE INTO `itinerary_global_rules` (`ruleId`,`profileId`,`name`,`appliesTo`,`dayMask`,`startHour`,`startMinute`,`endHour`,`endMinute`,`action`,`enabled`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItineraryGlobalRule entity) {
        // The id, profileId, name and appliesTo strings are bound without null checks, so a rule
        // must carry non-null values for them.
        statement.bindString(1, entity.getRuleId());
        statement.bindString(2, entity.getProfileId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getAppliesTo());
        statement.bindLong(5, entity.getDayMask());
        // Each part of a rule's time window is a nullable Integer bound on its own, so parts can
        // be mixed. For example, startHour 8 with a null startMinute stores 8 and NULL side by
        // side.
        if (entity.getStartHour() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getStartHour());
        }
        if (entity.getStartMinute() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getStartMinute());
        }
        if (entity.getEndHour() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getEndHour());
        }
        if (entity.getEndMinute() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getEndMinute());
        }
        // The action text comes after the window parts, at index 10, matching its place in the
        // column list. It is bound without a null check.
        statement.bindString(10, entity.getAction());
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(11, _tmp);
        statement.bindLong(12, entity.getCreatedAt());
        // updatedAt is optional for rules: a null here is stored as NULL and read back as null by
        // the rule readers.
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getUpdatedAt());
        }
      }
    };
    this.__deletionAdapterOfItinerarySlot = new EntityDeletionOrUpdateAdapter<ItinerarySlot>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Key-only delete: a slot whose id has no stored row simply removes nothing, without an
        // error.
        return "DELETE FROM `itinerary_slots` WHERE `slotId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItinerarySlot entity) {
        // Only the key is bound, filling the single placeholder.
        statement.bindString(1, entity.getSlotId());
      }
    };
    this.__deletionAdapterOfItineraryGlobalRule = new EntityDeletionOrUpdateAdapter<ItineraryGlobalRule>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Key-only delete for rules; an absent id is likewise a no-op.
        return "DELETE FROM `itinerary_global_rules` WHERE `ruleId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItineraryGlobalRule entity) {
        statement.bindString(1, entity.getRuleId());
      }
    };
    this.__updateAdapterOfItinerarySlot = new EntityDeletionOrUpdateAdapter<ItinerarySlot>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Twenty-two placeholders: 21 for the SET list in insert order and one for the WHERE key.
        // OR ABORT makes a constraint violation fail this statement, and the exception then skips
        // setTransactionSuccessful in updateSlot, so the transaction rolls back.
        return "UPDATE OR ABORT `itinerary_slots` SET `slotId` = ?,`memberId` = ?,`type` = ?,`name` = ?,`icon` = ?,`locationLabel` = ?,`latitude` = ?,`longitude` = ?,`dayMask` = ?,`startHour` = ?,`startMinute` = ?,`endHour` = ?,`endMinute` = ?,`specificDate` = ?,`expectedCameraIds` = ?,`alertIfAbsent` = ?,`alertAfterMinutes` = ?,`notes` = ?,`enabled` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `slotId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItinerarySlot entity) {
        // Indices 1 to 21 follow the same column order and null handling as the insert adapter, so
        // the two bind methods must be changed together.
        statement.bindString(1, entity.getSlotId());
        statement.bindString(2, entity.getMemberId());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getName());
        if (entity.getIcon() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIcon());
        }
        if (entity.getLocationLabel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLocationLabel());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getLongitude());
        }
        statement.bindLong(9, entity.getDayMask());
        statement.bindLong(10, entity.getStartHour());
        statement.bindLong(11, entity.getStartMinute());
        statement.bindLong(12, entity.getEndHour());
        statement.bindLong(13, entity.getEndMinute());
        if (entity.getSpecificDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getSpecificDate());
        }
        if (entity.getExpectedCameraIds() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getExpectedCameraIds());
        }
        final int _tmp = entity.getAlertIfAbsent() ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindLong(17, entity.getAlertAfterMinutes());
        if (entity.getNotes() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNotes());
        }
        final int _tmp_1 = entity.getEnabled() ? 1 : 0;
        statement.bindLong(19, _tmp_1);
        statement.bindLong(20, entity.getCreatedAt());
        statement.bindLong(21, entity.getUpdatedAt());
        // slotId is bound twice, as the new value at index 1 and as the row selector at index 22,
        // both from the same getter. An update can therefore never rename a slot; changing an id
        // takes a delete plus an insert.
        statement.bindString(22, entity.getSlotId());
      }
    };
    this.__updateAdapterOfItineraryGlobalRule = new EntityDeletionOrUpdateAdapter<ItineraryGlobalRule>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Fourteen placeholders: 13 SET values plus the ruleId key at the end.
        return "UPDATE OR ABORT `itinerary_global_rules` SET `ruleId` = ?,`profileId` = ?,`name` = ?,`appliesTo` = ?,`dayMask` = ?,`startHour` = ?,`startMinute` = ?,`endHour` = ?,`endMinute` = ?,`action` = ?,`enabled` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `ruleId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItineraryGlobalRule entity) {
        // Indices 1 to 13 mirror the rule insert adapter's binding, including its null handling
        // for the window parts and updatedAt.
        statement.bindString(1, entity.getRuleId());
        statement.bindString(2, entity.getProfileId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getAppliesTo());
        statement.bindLong(5, entity.getDayMask());
        if (entity.getStartHour() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getStartHour());
        }
        if (entity.getStartMinute() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getStartMinute());
        }
        if (entity.getEndHour() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getEndHour());
        }
        if (entity.getEndMinute() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getEndMinute());
        }
        statement.bindString(10, entity.getAction());
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(11, _tmp);
        statement.bindLong(12, entity.getCreatedAt());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getUpdatedAt());
        }
        // ruleId is bound both as the new value and as the selector, so a rule's id cannot change
        // through an update.
        statement.bindString(14, entity.getRuleId());
      }
    };
    this.__preparedStmtOfDeleteSlotById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the deletion adapter, this statement takes a bare id string, so the entity need
        // not be loaded to remove it.
        final String _query = "DELETE FROM itinerary_slots WHERE slotId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSlotEnabled = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter order is enabled first and slotId second; setSlotEnabled binds them at indices
        // 1 and 2 in that order.
        final String _query = "UPDATE itinerary_slots SET enabled = ? WHERE slotId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGlobalRuleById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes one rule by id; an id with no stored row affects no rows.
        final String _query = "DELETE FROM itinerary_global_rules WHERE ruleId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredOneTimeSlots = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows whose type is exactly the text one_time are candidates, and the comparison is
        // strict. With a cutoff of 1000, a slot dated 999 is deleted and one dated 1000 stays. One
        // with a NULL date also stays, because NULL < 1000 is not true.
        final String _query = "DELETE FROM itinerary_slots WHERE type = 'one_time' AND specificDate < ?";
        return _query;
      }
    };
  }

  // Runs on Room's coroutine path with its transaction flag set, and also opens its own
  // transaction inside the callable. The suspend call resumes with Unit once the insert has been
  // committed.
  @Override
  public Object insertSlot(final ItinerarySlot slot,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // beginTransaction comes before the try, so the endTransaction in finally only runs for a
        // transaction that was actually opened.
        __db.beginTransaction();
        try {
          __insertionAdapterOfItinerarySlot.insert(slot);
          // Marks success only after insert has returned. If insert throws, this line is skipped
          // and endTransaction rolls the change back, so a failed upsert leaves the table as it
          // was.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern as insertSlot. A stored rule that clashes on a unique key is replaced
  // rather than rejected.
  @Override
  public Object insertGlobalRule(final ItineraryGlobalRule rule,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfItineraryGlobalRule.insert(rule);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row whose slotId matches the given entity. The row count returned by handle is
  // dropped, so callers cannot tell whether anything was removed.
  @Override
  public Object deleteSlot(final ItinerarySlot slot,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfItinerarySlot.handle(slot);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rule counterpart of deleteSlot, keyed on ruleId alone. The affected row count is discarded
  // here as well.
  @Override
  public Object deleteGlobalRule(final ItineraryGlobalRule rule,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfItineraryGlobalRule.handle(rule);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites all columns of the stored slot with the same slotId. If no such row exists, nothing
  // is written and no error is raised.
  @Override
  public Object updateSlot(final ItinerarySlot slot,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfItinerarySlot.handle(slot);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Full overwrite of the rule with the same ruleId. A missing row is a silent no-op, and a
  // constraint failure aborts the statement and rolls the transaction back.
  @Override
  public Object updateGlobalRule(final ItineraryGlobalRule rule,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfItineraryGlobalRule.handle(rule);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Acquires the shared statement and binds the id before the transaction opens. The inner finally
  // ends the transaction first. The outer finally then returns the statement, even when the delete
  // or the transaction throws.
  @Override
  public Object deleteSlotById(final String slotId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSlotById.acquire();
        int _argIndex = 1;
        // Index 1 is this statement's only placeholder.
        _stmt.bindString(_argIndex, slotId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, which is not used, so an
            // unknown id completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Every acquire must be paired with this release. Otherwise the cached statement stays
          // marked as in use, and later calls would each get a separate one instead of reusing it.
          __preparedStmtOfDeleteSlotById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Changes only the enabled column. observeByMember, observeByMembers and getSlotsByMember all
  // filter on enabled = 1, so disabling a slot hides it from them, while getSlotById, which has no
  // such filter, still returns it.
  @Override
  public Object setSlotEnabled(final String slotId, final boolean enabled,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSlotEnabled.acquire();
        int _argIndex = 1;
        // true becomes 1 and false becomes 0, the same encoding the insert and update adapters
        // use, so the enabled = 1 filters in the readers see the change.
        final int _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // Index 2 is the WHERE placeholder that follows the enabled value.
        _argIndex = 2;
        _stmt.bindString(_argIndex, slotId);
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
          __preparedStmtOfSetSlotEnabled.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes a rule by id with the same acquire, bind, transaction and release order as
  // deleteSlotById; an id with no stored row completes without error.
  @Override
  public Object deleteGlobalRuleById(final String ruleId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGlobalRuleById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, ruleId);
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
          __preparedStmtOfDeleteGlobalRuleById.release(_stmt);
        }
      }
    }, $completion);
  }

  // The cutoff is compared with stored specificDate values as plain integers, so it must use the
  // same unit and origin the slots were saved with. The number of deleted rows is not reported
  // back.
  @Override
  public Object deleteExpiredOneTimeSlots(final long before,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredOneTimeSlots.acquire();
        int _argIndex = 1;
        // Binds the cutoff as a long at the only placeholder.
        _stmt.bindLong(_argIndex, before);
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
          __preparedStmtOfDeleteExpiredOneTimeSlots.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the query when collected and again each time a write invalidates
  // itinerary_slots. Only the member's enabled slots are emitted, sorted by dayMask and then
  // startHour. For example, mask 3 at 9 comes before mask 3 at 14, which comes before mask 5 at 7.
  // Minutes play no part in the sort, so two slots sharing a mask and an hour have no defined
  // order.
  @Override
  public Flow<List<ItinerarySlot>> observeByMember(final String memberId) {
    final String _sql = "SELECT * FROM itinerary_slots WHERE memberId = ? AND enabled = 1 ORDER BY dayMask, startHour";
    // The pooled query is acquired and bound once, outside the callable, so every re-run reuses
    // the same bound memberId. For that reason it cannot be released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, memberId);
    // The table array names what to watch, so a change to itinerary_global_rules does not re-run
    // this query. The false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"itinerary_slots"}, new Callable<List<ItinerarySlot>>() {
      @Override
      @NonNull
      public List<ItinerarySlot> call() throws Exception {
        // Runs the bound query with no cancellation signal. The false flag asks for the cursor to
        // be used as is rather than copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run and reused for every row.
          // getColumnIndexOrThrow throws if the result lacks one of these columns.
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slotId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLocationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLabel");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDayMask = CursorUtil.getColumnIndexOrThrow(_cursor, "dayMask");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfSpecificDate = CursorUtil.getColumnIndexOrThrow(_cursor, "specificDate");
          final int _cursorIndexOfExpectedCameraIds = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedCameraIds");
          final int _cursorIndexOfAlertIfAbsent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertIfAbsent");
          final int _cursorIndexOfAlertAfterMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alertAfterMinutes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // The list is sized to the row count up front. An empty result gives an empty list,
          // never null.
          final List<ItinerarySlot> _result = new ArrayList<ItinerarySlot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItinerarySlot _item;
            final String _tmpSlotId;
            // Required text columns are read without an isNull check.
            _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            final String _tmpMemberId;
            _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            // Optional text columns are checked for NULL first, so the entity receives null for a
            // stored NULL.
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpLocationLabel;
            if (_cursor.isNull(_cursorIndexOfLocationLabel)) {
              _tmpLocationLabel = null;
            } else {
              _tmpLocationLabel = _cursor.getString(_cursorIndexOfLocationLabel);
            }
            final Double _tmpLatitude;
            // The isNull check matters most for numbers: getDouble cannot return null, so without
            // it an unset latitude could not be told apart from a real coordinate.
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
            final int _tmpDayMask;
            _tmpDayMask = _cursor.getInt(_cursorIndexOfDayMask);
            final int _tmpStartHour;
            _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            final int _tmpStartMinute;
            _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            final int _tmpEndHour;
            _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            final int _tmpEndMinute;
            _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            final Long _tmpSpecificDate;
            // specificDate keeps a stored NULL as a null Long, matching how the insert adapter
            // wrote it.
            if (_cursor.isNull(_cursorIndexOfSpecificDate)) {
              _tmpSpecificDate = null;
            } else {
              _tmpSpecificDate = _cursor.getLong(_cursorIndexOfSpecificDate);
            }
            final String _tmpExpectedCameraIds;
            if (_cursor.isNull(_cursorIndexOfExpectedCameraIds)) {
              _tmpExpectedCameraIds = null;
            } else {
              _tmpExpectedCameraIds = _cursor.getString(_cursorIndexOfExpectedCameraIds);
            }
            final boolean _tmpAlertIfAbsent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAlertIfAbsent);
            // Any non-zero integer counts as true, so a stored 2 reads as true, just like 1.
            _tmpAlertIfAbsent = _tmp != 0;
            final int _tmpAlertAfterMinutes;
            _tmpAlertAfterMinutes = _cursor.getInt(_cursorIndexOfAlertAfterMinutes);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final boolean _tmpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Values are passed by position in table column order, so the entity's constructor
            // must take them in exactly this order. Swapping two arguments of the same type would
            // still compile but would put values in the wrong fields.
            _item = new ItinerarySlot(_tmpSlotId,_tmpMemberId,_tmpType,_tmpName,_tmpIcon,_tmpLocationLabel,_tmpLatitude,_tmpLongitude,_tmpDayMask,_tmpStartHour,_tmpStartMinute,_tmpEndHour,_tmpEndMinute,_tmpSpecificDate,_tmpExpectedCameraIds,_tmpAlertIfAbsent,_tmpAlertAfterMinutes,_tmpNotes,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes its own cursor; the bound query stays alive for the next run.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is finalized, because the Flow may
      // call it any number of times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Builds the SQL at call time, because the IN list needs a placeholder for each id. For ids a, b
  // and c the text ends memberId IN (?,?,?) AND enabled = 1, and three strings are bound. SQLite
  // accepts an empty list, so an empty input matches no rows. Unlike observeByMember there is no
  // ORDER BY, so rows come back in whatever order SQLite returns them.
  @Override
  public Flow<List<ItinerarySlot>> observeByMembers(final List<String> memberIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM itinerary_slots WHERE memberId IN (");
    final int _inputSize = memberIds.size();
    // One placeholder per member id, comma-separated
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      // A comma goes between placeholders only, never after the last one, so a list of one id
      // gives IN (?).
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(") AND enabled = 1");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size; for three ids the pooled query is sized for three
    // bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order, starting at index 1. A duplicated id gets its own placeholder,
    // but each matching row still appears once, since IN matches a row at most once.
    for (String _item_1 : memberIds) {
      _statement.bindString(_argIndex, _item_1);
      _argIndex++;
    }
    // Re-runs on every change to itinerary_slots. The set of ids is fixed when the Flow is
    // created; observing different members needs a new call.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"itinerary_slots"}, new Callable<List<ItinerarySlot>>() {
      @Override
      @NonNull
      public List<ItinerarySlot> call() throws Exception {
        // Same cursor handling as observeByMember: positions are looked up by name once per run,
        // and the cursor is closed after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slotId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLocationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLabel");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDayMask = CursorUtil.getColumnIndexOrThrow(_cursor, "dayMask");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfSpecificDate = CursorUtil.getColumnIndexOrThrow(_cursor, "specificDate");
          final int _cursorIndexOfExpectedCameraIds = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedCameraIds");
          final int _cursorIndexOfAlertIfAbsent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertIfAbsent");
          final int _cursorIndexOfAlertAfterMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alertAfterMinutes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Sized to the row count; if none of the members has an enabled slot, the list is empty.
          final List<ItinerarySlot> _result = new ArrayList<ItinerarySlot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItinerarySlot _item_2;
            final String _tmpSlotId;
            _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            final String _tmpMemberId;
            _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpLocationLabel;
            if (_cursor.isNull(_cursorIndexOfLocationLabel)) {
              _tmpLocationLabel = null;
            } else {
              _tmpLocationLabel = _cursor.getString(_cursorIndexOfLocationLabel);
            }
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
            final int _tmpDayMask;
            _tmpDayMask = _cursor.getInt(_cursorIndexOfDayMask);
            final int _tmpStartHour;
            _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            final int _tmpStartMinute;
            _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            final int _tmpEndHour;
            _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            final int _tmpEndMinute;
            _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            final Long _tmpSpecificDate;
            if (_cursor.isNull(_cursorIndexOfSpecificDate)) {
              _tmpSpecificDate = null;
            } else {
              _tmpSpecificDate = _cursor.getLong(_cursorIndexOfSpecificDate);
            }
            final String _tmpExpectedCameraIds;
            if (_cursor.isNull(_cursorIndexOfExpectedCameraIds)) {
              _tmpExpectedCameraIds = null;
            } else {
              _tmpExpectedCameraIds = _cursor.getString(_cursorIndexOfExpectedCameraIds);
            }
            final boolean _tmpAlertIfAbsent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAlertIfAbsent);
            // alertIfAbsent uses the same non-zero test as enabled, so any stored value other than
            // 0 is true.
            _tmpAlertIfAbsent = _tmp != 0;
            final int _tmpAlertAfterMinutes;
            _tmpAlertAfterMinutes = _cursor.getInt(_cursorIndexOfAlertAfterMinutes);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final boolean _tmpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Same positional constructor call as in the other slot readers; all four readers must
            // change together if the slot columns change.
            _item_2 = new ItinerarySlot(_tmpSlotId,_tmpMemberId,_tmpType,_tmpName,_tmpIcon,_tmpLocationLabel,_tmpLatitude,_tmpLongitude,_tmpDayMask,_tmpStartHour,_tmpStartMinute,_tmpEndHour,_tmpEndMinute,_tmpSpecificDate,_tmpExpectedCameraIds,_tmpAlertIfAbsent,_tmpAlertAfterMinutes,_tmpNotes,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          // The cursor is closed per run; the query itself lives until finalize below.
          _cursor.close();
        }
      }

      // Returns the pooled query only when the Flow's callable is finalized, because the query is
      // reused on every re-run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of a member's enabled slots, with no ordering and no transaction. Unlike
  // observeByMember it returns a single snapshot and does not react to later writes.
  @Override
  public Object getSlotsByMember(final String memberId,
      final Continuation<? super List<ItinerarySlot>> $completion) {
    final String _sql = "SELECT * FROM itinerary_slots WHERE memberId = ? AND enabled = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound once for the single run below; index 1 is the only placeholder.
    _statement.bindString(1, memberId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ItinerarySlot>>() {
      @Override
      @NonNull
      public List<ItinerarySlot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slotId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLocationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLabel");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDayMask = CursorUtil.getColumnIndexOrThrow(_cursor, "dayMask");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfSpecificDate = CursorUtil.getColumnIndexOrThrow(_cursor, "specificDate");
          final int _cursorIndexOfExpectedCameraIds = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedCameraIds");
          final int _cursorIndexOfAlertIfAbsent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertIfAbsent");
          final int _cursorIndexOfAlertAfterMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alertAfterMinutes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // An empty result gives an empty list rather than null.
          final List<ItinerarySlot> _result = new ArrayList<ItinerarySlot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItinerarySlot _item;
            final String _tmpSlotId;
            _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            final String _tmpMemberId;
            _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpLocationLabel;
            if (_cursor.isNull(_cursorIndexOfLocationLabel)) {
              _tmpLocationLabel = null;
            } else {
              _tmpLocationLabel = _cursor.getString(_cursorIndexOfLocationLabel);
            }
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
            final int _tmpDayMask;
            _tmpDayMask = _cursor.getInt(_cursorIndexOfDayMask);
            final int _tmpStartHour;
            _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            final int _tmpStartMinute;
            _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            final int _tmpEndHour;
            _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            final int _tmpEndMinute;
            _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            final Long _tmpSpecificDate;
            if (_cursor.isNull(_cursorIndexOfSpecificDate)) {
              _tmpSpecificDate = null;
            } else {
              _tmpSpecificDate = _cursor.getLong(_cursorIndexOfSpecificDate);
            }
            final String _tmpExpectedCameraIds;
            if (_cursor.isNull(_cursorIndexOfExpectedCameraIds)) {
              _tmpExpectedCameraIds = null;
            } else {
              _tmpExpectedCameraIds = _cursor.getString(_cursorIndexOfExpectedCameraIds);
            }
            final boolean _tmpAlertIfAbsent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAlertIfAbsent);
            _tmpAlertIfAbsent = _tmp != 0;
            final int _tmpAlertAfterMinutes;
            _tmpAlertAfterMinutes = _cursor.getInt(_cursorIndexOfAlertAfterMinutes);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final boolean _tmpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item = new ItinerarySlot(_tmpSlotId,_tmpMemberId,_tmpType,_tmpName,_tmpIcon,_tmpLocationLabel,_tmpLatitude,_tmpLongitude,_tmpDayMask,_tmpStartHour,_tmpStartMinute,_tmpEndHour,_tmpEndMinute,_tmpSpecificDate,_tmpExpectedCameraIds,_tmpAlertIfAbsent,_tmpAlertAfterMinutes,_tmpNotes,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This read runs only once, so the cursor and the pooled query are both released here
          // rather than in a finalize hook.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up a slot by id with no enabled filter, so disabled slots are returned too. The call
  // resumes with null when no row matches.
  @Override
  public Object getSlotById(final String slotId,
      final Continuation<? super ItinerarySlot> $completion) {
    final String _sql = "SELECT * FROM itinerary_slots WHERE slotId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, slotId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ItinerarySlot>() {
      @Override
      @Nullable
      public ItinerarySlot call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slotId");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLocationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLabel");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDayMask = CursorUtil.getColumnIndexOrThrow(_cursor, "dayMask");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfSpecificDate = CursorUtil.getColumnIndexOrThrow(_cursor, "specificDate");
          final int _cursorIndexOfExpectedCameraIds = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedCameraIds");
          final int _cursorIndexOfAlertIfAbsent = CursorUtil.getColumnIndexOrThrow(_cursor, "alertIfAbsent");
          final int _cursorIndexOfAlertAfterMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alertAfterMinutes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final ItinerarySlot _result;
          // Only the first row is read; any further rows would be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpSlotId;
            _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            final String _tmpMemberId;
            _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpLocationLabel;
            if (_cursor.isNull(_cursorIndexOfLocationLabel)) {
              _tmpLocationLabel = null;
            } else {
              _tmpLocationLabel = _cursor.getString(_cursorIndexOfLocationLabel);
            }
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
            final int _tmpDayMask;
            _tmpDayMask = _cursor.getInt(_cursorIndexOfDayMask);
            final int _tmpStartHour;
            _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            final int _tmpStartMinute;
            _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            final int _tmpEndHour;
            _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            final int _tmpEndMinute;
            _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            final Long _tmpSpecificDate;
            if (_cursor.isNull(_cursorIndexOfSpecificDate)) {
              _tmpSpecificDate = null;
            } else {
              _tmpSpecificDate = _cursor.getLong(_cursorIndexOfSpecificDate);
            }
            final String _tmpExpectedCameraIds;
            if (_cursor.isNull(_cursorIndexOfExpectedCameraIds)) {
              _tmpExpectedCameraIds = null;
            } else {
              _tmpExpectedCameraIds = _cursor.getString(_cursorIndexOfExpectedCameraIds);
            }
            final boolean _tmpAlertIfAbsent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAlertIfAbsent);
            _tmpAlertIfAbsent = _tmp != 0;
            final int _tmpAlertAfterMinutes;
            _tmpAlertAfterMinutes = _cursor.getInt(_cursorIndexOfAlertAfterMinutes);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final boolean _tmpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result = new ItinerarySlot(_tmpSlotId,_tmpMemberId,_tmpType,_tmpName,_tmpIcon,_tmpLocationLabel,_tmpLatitude,_tmpLongitude,_tmpDayMask,_tmpStartHour,_tmpStartMinute,_tmpEndHour,_tmpEndMinute,_tmpSpecificDate,_tmpExpectedCameraIds,_tmpAlertIfAbsent,_tmpAlertAfterMinutes,_tmpNotes,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            // No row for the id gives null, matching the Nullable return of the callable.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Query returned to the pool after its one run, whether or not a row was found.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow of a profile's enabled rules, sorted by name, re-run on every change to
  // itinerary_global_rules; changes to the slot table do not trigger it. The query is bound once
  // and reused across runs.
  @Override
  public Flow<List<ItineraryGlobalRule>> observeGlobalRulesByProfile(final String profileId) {
    final String _sql = "SELECT * FROM itinerary_global_rules WHERE profileId = ? AND enabled = 1 ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, profileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"itinerary_global_rules"}, new Callable<List<ItineraryGlobalRule>>() {
      @Override
      @NonNull
      public List<ItineraryGlobalRule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Thirteen column positions are looked up by name per run, matching the rule table's
          // columns; a missing column throws.
          final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppliesTo = CursorUtil.getColumnIndexOrThrow(_cursor, "appliesTo");
          final int _cursorIndexOfDayMask = CursorUtil.getColumnIndexOrThrow(_cursor, "dayMask");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Sized to the row count; a profile with no enabled rules yields an empty list.
          final List<ItineraryGlobalRule> _result = new ArrayList<ItineraryGlobalRule>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItineraryGlobalRule _item;
            final String _tmpRuleId;
            _tmpRuleId = _cursor.getString(_cursorIndexOfRuleId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAppliesTo;
            _tmpAppliesTo = _cursor.getString(_cursorIndexOfAppliesTo);
            final int _tmpDayMask;
            _tmpDayMask = _cursor.getInt(_cursorIndexOfDayMask);
            // Unlike a slot's, a rule's time parts are nullable. getInt cannot return null, so the
            // isNull check is what turns a stored NULL into a null Integer rather than a number
            // such as 0, which would read as midnight.
            final Integer _tmpStartHour;
            if (_cursor.isNull(_cursorIndexOfStartHour)) {
              _tmpStartHour = null;
            } else {
              _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            }
            final Integer _tmpStartMinute;
            if (_cursor.isNull(_cursorIndexOfStartMinute)) {
              _tmpStartMinute = null;
            } else {
              _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            }
            final Integer _tmpEndHour;
            if (_cursor.isNull(_cursorIndexOfEndHour)) {
              _tmpEndHour = null;
            } else {
              _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            }
            final Integer _tmpEndMinute;
            if (_cursor.isNull(_cursorIndexOfEndMinute)) {
              _tmpEndMinute = null;
            } else {
              _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            }
            final String _tmpAction;
            // action is required text and is read without a NULL check.
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Non-zero means enabled. The WHERE clause already limits this Flow to rows stored
            // with 1.
            _tmpEnabled = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // updatedAt may be NULL for rules, so it is read into a boxed Long.
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // Thirteen positional arguments in column order; they must match the rule
            // constructor's parameter order.
            _item = new ItineraryGlobalRule(_tmpRuleId,_tmpProfileId,_tmpName,_tmpAppliesTo,_tmpDayMask,_tmpStartHour,_tmpStartMinute,_tmpEndHour,_tmpEndMinute,_tmpAction,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run; the query remains for later runs.
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is finalized, not after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Fetches a rule by id regardless of its enabled flag. The call resumes with null when no rule
  // matches.
  @Override
  public Object getGlobalRuleById(final String ruleId,
      final Continuation<? super ItineraryGlobalRule> $completion) {
    final String _sql = "SELECT * FROM itinerary_global_rules WHERE ruleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, ruleId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ItineraryGlobalRule>() {
      @Override
      @Nullable
      public ItineraryGlobalRule call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAppliesTo = CursorUtil.getColumnIndexOrThrow(_cursor, "appliesTo");
          final int _cursorIndexOfDayMask = CursorUtil.getColumnIndexOrThrow(_cursor, "dayMask");
          final int _cursorIndexOfStartHour = CursorUtil.getColumnIndexOrThrow(_cursor, "startHour");
          final int _cursorIndexOfStartMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "startMinute");
          final int _cursorIndexOfEndHour = CursorUtil.getColumnIndexOrThrow(_cursor, "endHour");
          final int _cursorIndexOfEndMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "endMinute");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final ItineraryGlobalRule _result;
          // Reads only the first row; the id lookup is treated as yielding at most one.
          if (_cursor.moveToFirst()) {
            final String _tmpRuleId;
            _tmpRuleId = _cursor.getString(_cursorIndexOfRuleId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAppliesTo;
            _tmpAppliesTo = _cursor.getString(_cursorIndexOfAppliesTo);
            final int _tmpDayMask;
            _tmpDayMask = _cursor.getInt(_cursorIndexOfDayMask);
            final Integer _tmpStartHour;
            if (_cursor.isNull(_cursorIndexOfStartHour)) {
              _tmpStartHour = null;
            } else {
              _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
            }
            final Integer _tmpStartMinute;
            if (_cursor.isNull(_cursorIndexOfStartMinute)) {
              _tmpStartMinute = null;
            } else {
              _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
            }
            final Integer _tmpEndHour;
            if (_cursor.isNull(_cursorIndexOfEndHour)) {
              _tmpEndHour = null;
            } else {
              _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
            }
            final Integer _tmpEndMinute;
            if (_cursor.isNull(_cursorIndexOfEndMinute)) {
              _tmpEndMinute = null;
            } else {
              _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
            }
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result = new ItineraryGlobalRule(_tmpRuleId,_tmpProfileId,_tmpName,_tmpAppliesTo,_tmpDayMask,_tmpStartHour,_tmpStartMinute,_tmpEndHour,_tmpEndMinute,_tmpAction,_tmpEnabled,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            // No row gives null, as the Nullable return allows.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, together with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so this DAO declares no type converters. Every column is bound and read
  // directly as a string, integer or real, as the adapters and readers above show.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
