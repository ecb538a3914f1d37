/*
 * Stores, removes and streams saved payment methods in the payment_methods SQLite table through
 * Room. The constructor builds three reusable statement holders over one database: an insert
 * adapter that binds all eleven columns, a delete adapter that binds only the id, and a shared
 * UPDATE that clears the default flag for a profile. insert, delete and clearDefaults are suspend
 * functions that pass a Callable to CoroutinesRoom.execute, and each Callable runs its write
 * inside its own transaction. observeByProfile instead returns a Flow that reruns its SELECT and
 * maps each row back into a PaymentMethod whenever the table changes.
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

import com.garneto.core.database.entity.PaymentMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodDao_Impl implements PaymentMethodDao {
  private final RoomDatabase __db;

  // Built once here and reused for every insert, so the INSERT text is compiled against this
  // database rather than per call.
  private final EntityInsertionAdapter<PaymentMethod> __insertionAdapterOfPaymentMethod;

  private final EntityDeletionOrUpdateAdapter<PaymentMethod> __deletionAdapterOfPaymentMethod;

  // Shared compiled UPDATE; clearDefaults pairs each acquire with a release so that later calls
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearDefaults;

  public PaymentMethodDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethod = new EntityInsertionAdapter<PaymentMethod>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT means a row that breaks a table constraint, such as a duplicate key, makes the
        // insert throw instead of replacing the stored row. The column order here fixes the bind
        // indexes 1 to 11 used below.
        return "INSERT OR ABORT INTO `payment_methods` (`id`,`profileId`,`type`,`lastFour`,`brand`,`isDefault`,`createdAt`,`mpCustomerId`,`mpCardId`,`expMonth`,`expYear`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PaymentMethod entity) {
        // Indexes follow the column list above. id, profileId and type are bound without a null
        // check, so the entity must supply them.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getProfileId());
        statement.bindString(3, entity.getType());
        if (entity.getLastFour() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastFour());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBrand());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and observeByProfile reads
        // it back as non-zero.
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getCreatedAt());
        if (entity.getMpCustomerId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMpCustomerId());
        }
        if (entity.getMpCardId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMpCardId());
        }
        // expMonth and expYear are boxed Integers. The null check has to come first because
        // bindLong unboxes its argument, and unboxing null throws.
        if (entity.getExpMonth() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getExpMonth());
        }
        if (entity.getExpYear() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getExpYear());
        }
      }
    };
    this.__deletionAdapterOfPaymentMethod = new EntityDeletionOrUpdateAdapter<PaymentMethod>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed entity need not equal the
        // stored row. An id with no row deletes nothing and raises no error.
        return "DELETE FROM `payment_methods` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PaymentMethod entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__preparedStmtOfClearDefaults = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears the flag on every row of the profile, not just the current default. An unknown
        // profileId updates zero rows.
        final String _query = "UPDATE payment_methods SET isDefault = 0 WHERE profileId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PaymentMethod method, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // An exception from insert skips setTransactionSuccessful, so endTransaction in the
        // finally rolls the write back and the exception reaches the suspended caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaymentMethod.insert(method);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final PaymentMethod method, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the deleted row count, which is dropped here, so callers cannot tell
          // whether a row matched.
          __deletionAdapterOfPaymentMethod.handle(method);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PaymentMethod>> observeByProfile(final String profileId) {
    // Default methods sort first, then the oldest. For example, rows A (default 0, created 100), B
    // (default 1, created 300) and C (default 0, created 50) come out as B, C, A.
    final String _sql = "SELECT * FROM payment_methods WHERE profileId = ? ORDER BY isDefault DESC, createdAt ASC";
    // The query comes from Room's pool and is bound once here. Every rerun of the Callable below
    // reuses this same bound statement, which goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, profileId);
    // false runs each read outside a transaction. Listing payment_methods makes the Flow rerun the
    // Callable after writes to that table, including the insert, delete and clearDefaults above.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"payment_methods"}, new Callable<List<PaymentMethod>>() {
      @Override
      @NonNull
      public List<PaymentMethod> call() throws Exception {
        // The null cancellation signal means a running read is not interrupted. The finally below
        // closes the cursor even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row. A
          // missing column throws, so the table schema must match these names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLastFour = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFour");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMpCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "mpCustomerId");
          final int _cursorIndexOfMpCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "mpCardId");
          final int _cursorIndexOfExpMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expMonth");
          final int _cursorIndexOfExpYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expYear");
          // Presized to the row count. A profile with no methods yields an empty list, never null.
          final List<PaymentMethod> _result = new ArrayList<PaymentMethod>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentMethod _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLastFour;
            if (_cursor.isNull(_cursorIndexOfLastFour)) {
              _tmpLastFour = null;
            } else {
              _tmpLastFour = _cursor.getString(_cursorIndexOfLastFour);
            }
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            // Any non-zero stored value reads as true, which matches the 1 or 0 written by insert.
            _tmpIsDefault = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpMpCustomerId;
            if (_cursor.isNull(_cursorIndexOfMpCustomerId)) {
              _tmpMpCustomerId = null;
            } else {
              _tmpMpCustomerId = _cursor.getString(_cursorIndexOfMpCustomerId);
            }
            final String _tmpMpCardId;
            if (_cursor.isNull(_cursorIndexOfMpCardId)) {
              _tmpMpCardId = null;
            } else {
              _tmpMpCardId = _cursor.getString(_cursorIndexOfMpCardId);
            }
            final Integer _tmpExpMonth;
            // The isNull check keeps a missing month as null; a plain getInt would not return null
            // for a NULL cell.
            if (_cursor.isNull(_cursorIndexOfExpMonth)) {
              _tmpExpMonth = null;
            } else {
              _tmpExpMonth = _cursor.getInt(_cursorIndexOfExpMonth);
            }
            final Integer _tmpExpYear;
            if (_cursor.isNull(_cursorIndexOfExpYear)) {
              _tmpExpYear = null;
            } else {
              _tmpExpYear = _cursor.getInt(_cursorIndexOfExpYear);
            }
            // Arguments follow the table's column order, the same order insert binds them in.
            _item = new PaymentMethod(_tmpId,_tmpProfileId,_tmpType,_tmpLastFour,_tmpBrand,_tmpIsDefault,_tmpCreatedAt,_tmpMpCustomerId,_tmpMpCardId,_tmpExpMonth,_tmpExpYear);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when this Callable is garbage-collected, and only then does the pooled query go
        // back to Room.
        _statement.release();
      }
    });
  }

  @Override
  public Object clearDefaults(final String profileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is handed back even when the update or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearDefaults.acquire();
        _stmt.bindString(1, profileId);
        try {
          __db.beginTransaction();
          try {
            // The updated row count is discarded, so zero matches still commit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearDefaults.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column here is read and bound with the plain cursor and statement calls
    // above, with no type converter.
    return Collections.emptyList();
  }
}
