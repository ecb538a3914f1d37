/*
 * Reads and writes acceptance records of terms and privacy (flags, hashes, versions, acceptance
 * time and profile id) in the `contratos` SQLite table through Room. Every method works on the
 * shared `__db`; writes go through one insertion adapter inside an explicit transaction, while
 * reads each build a pooled RoomSQLiteQuery, bind their single argument and map the cursor on
 * Room's executor via CoroutinesRoom. Lookups by id or by newest acceptance return a Contrato or
 * null. The acceptance check comes both as a one-shot suspend call and as a Flow that re-queries
 * when the table changes.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garneto.core.database.entity.Contrato;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ContratoDao_Impl implements ContratoDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the INSERT statement is compiled
   * and bound through the same adapter each time.
   */
  private final EntityInsertionAdapter<Contrato> __insertionAdapterOfContrato;

  public ContratoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContrato = new EntityInsertionAdapter<Contrato>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique constraint is deleted and the new one
        // written, rather than the insert failing. The column order here fixes the bind indexes 1
        // to 9 used below, so both must change together.
        return "INSERT OR REPLACE INTO `contratos` (`id`,`termsAccepted`,`privacyAccepted`,`termsHash`,`privacyHash`,`termsVersion`,`privacyVersion`,`acceptedAt`,`profileId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Contrato entity) {
        statement.bindString(1, entity.getId());
        // SQLite has no boolean type, so the flags are stored as 1 or 0; the readers turn them
        // back with a nonzero test.
        final int _tmp = entity.getTermsAccepted() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getPrivacyAccepted() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        statement.bindString(4, entity.getTermsHash());
        statement.bindString(5, entity.getPrivacyHash());
        statement.bindString(6, entity.getTermsVersion());
        statement.bindString(7, entity.getPrivacyVersion());
        // acceptedAt is stored as an integer, and getLatestByProfile sorts on it to pick the
        // newest record.
        statement.bindLong(8, entity.getAcceptedAt());
        statement.bindString(9, entity.getProfileId());
      }
    };
  }

  @Override
  public Object insert(final Contrato contrato, final Continuation<? super Unit> $completion) {
    // The true argument marks the work as transactional, so Room runs it off the caller's thread
    // and the coroutine suspends until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the insert back; on success the same endTransaction commits it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfContrato.insert(contrato);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final String id, final Continuation<? super Contrato> $completion) {
    final String _sql = "SELECT * FROM contratos WHERE id = ?";
    // The second argument is the number of bind slots, one for the id; the pooled statement goes
    // back to Room's pool through release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Contrato>() {
      @Override
      @Nullable
      public Contrato call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once before reading, so SELECT * column order
          // does not matter, and a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTermsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAccepted");
          final int _cursorIndexOfPrivacyAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyAccepted");
          final int _cursorIndexOfTermsHash = CursorUtil.getColumnIndexOrThrow(_cursor, "termsHash");
          final int _cursorIndexOfPrivacyHash = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyHash");
          final int _cursorIndexOfTermsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "termsVersion");
          final int _cursorIndexOfPrivacyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyVersion");
          final int _cursorIndexOfAcceptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedAt");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final Contrato _result;
          // Only the first row is read; when no row has this id the method returns null rather
          // than throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpTermsAccepted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTermsAccepted);
            // Any nonzero integer counts as true, for example 1 gives true and 0 gives false.
            _tmpTermsAccepted = _tmp != 0;
            final boolean _tmpPrivacyAccepted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPrivacyAccepted);
            _tmpPrivacyAccepted = _tmp_1 != 0;
            final String _tmpTermsHash;
            _tmpTermsHash = _cursor.getString(_cursorIndexOfTermsHash);
            final String _tmpPrivacyHash;
            _tmpPrivacyHash = _cursor.getString(_cursorIndexOfPrivacyHash);
            final String _tmpTermsVersion;
            _tmpTermsVersion = _cursor.getString(_cursorIndexOfTermsVersion);
            final String _tmpPrivacyVersion;
            _tmpPrivacyVersion = _cursor.getString(_cursorIndexOfPrivacyVersion);
            final long _tmpAcceptedAt;
            _tmpAcceptedAt = _cursor.getLong(_cursorIndexOfAcceptedAt);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            _result = new Contrato(_tmpId,_tmpTermsAccepted,_tmpPrivacyAccepted,_tmpTermsHash,_tmpPrivacyHash,_tmpTermsVersion,_tmpPrivacyVersion,_tmpAcceptedAt,_tmpProfileId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen even when mapping throws, so
          // neither leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLatestByProfile(final String profileId,
      final Continuation<? super Contrato> $completion) {
    // Descending sort with LIMIT 1 gives the newest record: rows with acceptedAt 100 and 250 for
    // one profile yield the 250 row. Rows with equal acceptedAt come back in no set order.
    final String _sql = "SELECT * FROM contratos WHERE profileId = ? ORDER BY acceptedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, profileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Contrato>() {
      @Override
      @Nullable
      public Contrato call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTermsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAccepted");
          final int _cursorIndexOfPrivacyAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyAccepted");
          final int _cursorIndexOfTermsHash = CursorUtil.getColumnIndexOrThrow(_cursor, "termsHash");
          final int _cursorIndexOfPrivacyHash = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyHash");
          final int _cursorIndexOfTermsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "termsVersion");
          final int _cursorIndexOfPrivacyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyVersion");
          final int _cursorIndexOfAcceptedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptedAt");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final Contrato _result;
          // A profile with no records at all gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpTermsAccepted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTermsAccepted);
            _tmpTermsAccepted = _tmp != 0;
            final boolean _tmpPrivacyAccepted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPrivacyAccepted);
            _tmpPrivacyAccepted = _tmp_1 != 0;
            final String _tmpTermsHash;
            _tmpTermsHash = _cursor.getString(_cursorIndexOfTermsHash);
            final String _tmpPrivacyHash;
            _tmpPrivacyHash = _cursor.getString(_cursorIndexOfPrivacyHash);
            final String _tmpTermsVersion;
            _tmpTermsVersion = _cursor.getString(_cursorIndexOfTermsVersion);
            final String _tmpPrivacyVersion;
            _tmpPrivacyVersion = _cursor.getString(_cursorIndexOfPrivacyVersion);
            final long _tmpAcceptedAt;
            _tmpAcceptedAt = _cursor.getLong(_cursorIndexOfAcceptedAt);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            _result = new Contrato(_tmpId,_tmpTermsAccepted,_tmpPrivacyAccepted,_tmpTermsHash,_tmpPrivacyHash,_tmpTermsVersion,_tmpPrivacyVersion,_tmpAcceptedAt,_tmpProfileId);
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
  public Object getTermsHash(final String id, final Continuation<? super String> $completion) {
    // Only one column is selected, which is why the cursor is read at index 0 below.
    final String _sql = "SELECT termsHash FROM contratos WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // A stored NULL and a missing row both end as null, so callers cannot tell them apart
            // from the result.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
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
  public Object hasAcceptedContract(final String profileId,
      final Continuation<? super Boolean> $completion) {
    // EXISTS always yields exactly one row holding 0 or 1, and only a row with both flags set
    // counts: a profile whose one row has termsAccepted 1 and privacyAccepted 0 gives 0, hence
    // false.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM contratos WHERE profileId = ? AND termsAccepted = 1 AND privacyAccepted = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, profileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            // Fallback for an empty cursor, so the boxed result is never null, matching the
            // @NonNull on call.
            _result = Boolean.FALSE;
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
  public Flow<Boolean> observeHasAcceptedContract(final String profileId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM contratos WHERE profileId = ? AND termsAccepted = 1 AND privacyAccepted = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, profileId);
    // Room watches the listed table and re-runs this callable after each change to `contratos`,
    // emitting the new result; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"contratos"}, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = Boolean.FALSE;
          }
          return _result;
        } finally {
          // The statement is not released here because the Flow reuses it for every re-query; it
          // is released only in finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the callable is garbage collected, returning the statement to the pool once
        // the Flow can no longer re-query.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, as every column maps to a String, boolean or long directly.
    return Collections.emptyList();
  }
}
