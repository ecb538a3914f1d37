/*
 * Stores and reads Reporte rows in the reportes SQLite table through Room, for Kotlin coroutine
 * callers. Writes go through one insertion adapter (INSERT OR REPLACE over fourteen columns bound
 * in a fixed order) and one shared UPDATE statement that stamps syncedAt, each run inside a write
 * transaction via CoroutinesRoom.execute. Reads acquire a RoomSQLiteQuery, bind their arguments,
 * and rebuild each row into a Reporte by column name, turning the isVetado integer back into a
 * boolean and keeping SQL NULL as null for embedding, syncedAt and wireFormat. observeRecent
 * returns a Flow that re-queries whenever the reportes table changes; the other reads are one-shot
 * suspend calls. A row saved with a null syncedAt is listed by getUnsynced until markSynced sets
 * that column.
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

import com.garneto.core.database.entity.Reporte;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReporteDao_Impl implements ReporteDao {
  // Database that every statement, query and transaction in this class runs against; both
  // statement holders are built over it in the constructor.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binding logic; insert and insertAll both reuse
  // it, the latter once per list element.
  private final EntityInsertionAdapter<Reporte> __insertionAdapterOfReporte;

  // One UPDATE statement reused by every markSynced call; each use must be bracketed by acquire
  // and release so the shared instance is handed back for the next caller.
  private final SharedSQLiteStatement __preparedStmtOfMarkSynced;

  // Builds the two statement holders; their SQL text comes from the createQuery overrides below.
  public ReporteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReporte = new EntityInsertionAdapter<Reporte>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a uniqueness constraint and
        // writes the new one, so re-inserting a report overwrites it instead of failing. The
        // column order here fixes placeholders 1 to 14, which bind() fills by index; adding or
        // reordering a column means changing both places together.
        return "INSERT OR REPLACE INTO `reportes` (`id`,`cameraId`,`contratoId`,`latitude`,`longitude`,`isVetado`,`essentia`,`materia`,`forma`,`finis`,`embedding`,`createdAt`,`syncedAt`,`wireFormat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the placeholders by 1-based index, matching the column list above.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Reporte entity) {
        // Text columns 1 to 3 and 7 to 10 are bound with no null branch, unlike 11, 13 and 14, so
        // these fields rely on the entity holding non-null values.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCameraId());
        statement.bindString(3, entity.getContratoId());
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; countVetadosSince
        // filters on isVetado = 1 and the readers treat any non-zero value as true.
        final int _tmp = entity.isVetado() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindString(7, entity.getEssentia());
        statement.bindString(8, entity.getMateria());
        statement.bindString(9, entity.getForma());
        statement.bindString(10, entity.getFinis());
        // The embedding is optional: null becomes SQL NULL, otherwise the raw bytes are stored as
        // a BLOB.
        if (entity.getEmbedding() == null) {
          statement.bindNull(11);
        } else {
          statement.bindBlob(11, entity.getEmbedding());
        }
        statement.bindLong(12, entity.getCreatedAt());
        // A null syncedAt is written as SQL NULL, which is what getUnsynced's IS NULL filter
        // selects on; otherwise the Long is unboxed to a plain integer.
        if (entity.getSyncedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSyncedAt());
        }
        // wireFormat is optional text; null is stored as SQL NULL.
        if (entity.getWireFormat() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getWireFormat());
        }
      }
    };
    // Statement holder behind markSynced; only the syncedAt column is touched, the rest of the row
    // is left as it was.
    this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the timestamp and placeholder 2 the id; markSynced binds in exactly
        // that order.
        final String _query = "UPDATE reportes SET syncedAt = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every entity field maps to a native SQLite type (text, real,
  // integer or blob) with no type converter involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends while the write runs; passing true marks the block as transactional for Room. If the
  // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public Object insert(final Reporte reporte, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // Replaces any conflicting row rather than throwing, per the INSERT OR REPLACE above.
        __insertionAdapterOfReporte.insert(reporte);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // Writes the whole list in one transaction, so either every row lands or, if one insert throws,
  // none do. An empty list runs no inserts and commits an empty transaction.
  @Override
  public Object insertAll(final List<Reporte> reportes,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // The adapter binds and executes the same statement once per element; duplicate ids within
        // the list leave the later element's values in the table.
        __insertionAdapterOfReporte.insert(reportes);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // Sets syncedAt on the row with the given id, which removes it from getUnsynced. An id with no
  // matching row updates zero rows without error; the affected-row count from executeUpdateDelete
  // is discarded, so callers cannot tell the two cases apart.
  @Override
  public Object markSynced(final String id, final long syncedAt,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // Acquires the shared statement; arguments are bound before the try blocks, and the release
      // in the outer finally runs whether or not the update succeeds.
      final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
      int _argIndex = 1;
      // Indexes follow the UPDATE text: 1 is syncedAt, 2 is the id.
      _stmt.bindLong(_argIndex, syncedAt);
      _argIndex = 2;
      _stmt.bindString(_argIndex, id);
      try {
        // The transaction is nested inside the acquire/release pair so the statement is always
        // released after the transaction has ended.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        // Hands the shared statement back even when the update throws; skipping this would leave
        // it held by a finished call.
        __preparedStmtOfMarkSynced.release(_stmt);
      }
    }, $completion);
  }

  // Emits the newest reports first, at most limit of them, and emits again whenever the reportes
  // table changes. For example, limit 20 over 50 rows yields the 20 with the largest createdAt;
  // limit 0 yields an empty list, and a negative limit means no upper bound in SQLite.
  @Override
  public Flow<List<Reporte>> observeRecent(final int limit) {
    final String _sql = "SELECT * FROM reportes ORDER BY createdAt DESC LIMIT ?";
    // Acquired with one argument slot for the LIMIT placeholder, bound once here and reused on
    // every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    // false means the query is not wrapped in a transaction; the table array names which table's
    // changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reportes"}, new Callable<List<Reporte>>() {
      @Override
      @NonNull
      public List<Reporte> call() throws Exception {
        // Runs the bound statement with no cancellation signal; a fresh cursor is opened on every
        // emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, so the row mapping does not
          // depend on SELECT * column order; a missing column throws instead of reading the wrong
          // data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfContratoId = CursorUtil.getColumnIndexOrThrow(_cursor, "contratoId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsVetado = CursorUtil.getColumnIndexOrThrow(_cursor, "isVetado");
          final int _cursorIndexOfEssentia = CursorUtil.getColumnIndexOrThrow(_cursor, "essentia");
          final int _cursorIndexOfMateria = CursorUtil.getColumnIndexOrThrow(_cursor, "materia");
          final int _cursorIndexOfForma = CursorUtil.getColumnIndexOrThrow(_cursor, "forma");
          final int _cursorIndexOfFinis = CursorUtil.getColumnIndexOrThrow(_cursor, "finis");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfWireFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "wireFormat");
          // Sizes the list to the row count so it does not grow while filling.
          final List<Reporte> _result = new ArrayList<Reporte>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reporte _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpContratoId;
            _tmpContratoId = _cursor.getString(_cursorIndexOfContratoId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsVetado;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVetado);
            // Any non-zero stored value reads as true, e.g. 1 gives true and 0 gives false.
            _tmpIsVetado = _tmp != 0;
            final String _tmpEssentia;
            _tmpEssentia = _cursor.getString(_cursorIndexOfEssentia);
            final String _tmpMateria;
            _tmpMateria = _cursor.getString(_cursorIndexOfMateria);
            final String _tmpForma;
            _tmpForma = _cursor.getString(_cursorIndexOfForma);
            final String _tmpFinis;
            _tmpFinis = _cursor.getString(_cursorIndexOfFinis);
            final byte[] _tmpEmbedding;
            // Checked first so a stored NULL comes back as null rather than an empty or default
            // value.
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpSyncedAt;
            // A primitive getter cannot return null, so without this check an unsynced row would
            // come back with a number and look synced.
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmpSyncedAt = null;
            } else {
              _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            }
            final String _tmpWireFormat;
            if (_cursor.isNull(_cursorIndexOfWireFormat)) {
              _tmpWireFormat = null;
            } else {
              _tmpWireFormat = _cursor.getString(_cursorIndexOfWireFormat);
            }
            // Arguments are positional and must follow the Reporte constructor's parameter order
            // exactly; swapping two same-typed fields, such as latitude and longitude, would
            // compile and silently mix them up.
            _item = new Reporte(_tmpId,_tmpCameraId,_tmpContratoId,_tmpLatitude,_tmpLongitude,_tmpIsVetado,_tmpEssentia,_tmpMateria,_tmpForma,_tmpFinis,_tmpEmbedding,_tmpCreatedAt,_tmpSyncedAt,_tmpWireFormat);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every emission; the bound statement stays alive for the
          // next one.
          _cursor.close();
        }
      }

      // call() never passes _statement to release(), because this callable can run more than once
      // against the same bound statement; only finalize() does.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the single report with this id, or null when none exists; the statement is used once
  // and released in the call's finally.
  @Override
  public Object getById(final String id, final Continuation<? super Reporte> $completion) {
    final String _sql = "SELECT * FROM reportes WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Reporte>() {
      @Override
      @Nullable
      public Reporte call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfContratoId = CursorUtil.getColumnIndexOrThrow(_cursor, "contratoId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsVetado = CursorUtil.getColumnIndexOrThrow(_cursor, "isVetado");
          final int _cursorIndexOfEssentia = CursorUtil.getColumnIndexOrThrow(_cursor, "essentia");
          final int _cursorIndexOfMateria = CursorUtil.getColumnIndexOrThrow(_cursor, "materia");
          final int _cursorIndexOfForma = CursorUtil.getColumnIndexOrThrow(_cursor, "forma");
          final int _cursorIndexOfFinis = CursorUtil.getColumnIndexOrThrow(_cursor, "finis");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfWireFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "wireFormat");
          final Reporte _result;
          // moveToFirst is false on an empty result, which is the null case; only the first row is
          // read.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpContratoId;
            _tmpContratoId = _cursor.getString(_cursorIndexOfContratoId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsVetado;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVetado);
            _tmpIsVetado = _tmp != 0;
            final String _tmpEssentia;
            _tmpEssentia = _cursor.getString(_cursorIndexOfEssentia);
            final String _tmpMateria;
            _tmpMateria = _cursor.getString(_cursorIndexOfMateria);
            final String _tmpForma;
            _tmpForma = _cursor.getString(_cursorIndexOfForma);
            final String _tmpFinis;
            _tmpFinis = _cursor.getString(_cursorIndexOfFinis);
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpSyncedAt;
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmpSyncedAt = null;
            } else {
              _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            }
            final String _tmpWireFormat;
            if (_cursor.isNull(_cursorIndexOfWireFormat)) {
              _tmpWireFormat = null;
            } else {
              _tmpWireFormat = _cursor.getString(_cursorIndexOfWireFormat);
            }
            _result = new Reporte(_tmpId,_tmpCameraId,_tmpContratoId,_tmpLatitude,_tmpLongitude,_tmpIsVetado,_tmpEssentia,_tmpMateria,_tmpForma,_tmpFinis,_tmpEmbedding,_tmpCreatedAt,_tmpSyncedAt,_tmpWireFormat);
          } else {
            // No matching id: the suspend call completes with null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike observeRecent, whose statement must
          // survive repeated runs.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every report whose syncedAt is NULL, oldest first, so pending reports can be processed
  // in creation order; rows drop out once markSynced stamps them. The result is empty, not null,
  // when everything is synced.
  @Override
  public Object getUnsynced(final Continuation<? super List<Reporte>> $completion) {
    final String _sql = "SELECT * FROM reportes WHERE syncedAt IS NULL ORDER BY createdAt ASC";
    // Zero argument slots, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Reporte>>() {
      @Override
      @NonNull
      public List<Reporte> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfContratoId = CursorUtil.getColumnIndexOrThrow(_cursor, "contratoId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsVetado = CursorUtil.getColumnIndexOrThrow(_cursor, "isVetado");
          final int _cursorIndexOfEssentia = CursorUtil.getColumnIndexOrThrow(_cursor, "essentia");
          final int _cursorIndexOfMateria = CursorUtil.getColumnIndexOrThrow(_cursor, "materia");
          final int _cursorIndexOfForma = CursorUtil.getColumnIndexOrThrow(_cursor, "forma");
          final int _cursorIndexOfFinis = CursorUtil.getColumnIndexOrThrow(_cursor, "finis");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfWireFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "wireFormat");
          // Same row mapping as observeRecent, so each returned Reporte carries a null syncedAt.
          final List<Reporte> _result = new ArrayList<Reporte>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reporte _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpContratoId;
            _tmpContratoId = _cursor.getString(_cursorIndexOfContratoId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsVetado;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVetado);
            _tmpIsVetado = _tmp != 0;
            final String _tmpEssentia;
            _tmpEssentia = _cursor.getString(_cursorIndexOfEssentia);
            final String _tmpMateria;
            _tmpMateria = _cursor.getString(_cursorIndexOfMateria);
            final String _tmpForma;
            _tmpForma = _cursor.getString(_cursorIndexOfForma);
            final String _tmpFinis;
            _tmpFinis = _cursor.getString(_cursorIndexOfFinis);
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpSyncedAt;
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmpSyncedAt = null;
            } else {
              _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            }
            final String _tmpWireFormat;
            if (_cursor.isNull(_cursorIndexOfWireFormat)) {
              _tmpWireFormat = null;
            } else {
              _tmpWireFormat = _cursor.getString(_cursorIndexOfWireFormat);
            }
            _item = new Reporte(_tmpId,_tmpCameraId,_tmpContratoId,_tmpLatitude,_tmpLongitude,_tmpIsVetado,_tmpEssentia,_tmpMateria,_tmpForma,_tmpFinis,_tmpEmbedding,_tmpCreatedAt,_tmpSyncedAt,_tmpWireFormat);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and statement are both released here because this callable runs once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns up to limit reports for one camera, newest first. For example, with limit 5 and eight
  // rows for that camera, the five largest createdAt values come back; a camera with no rows
  // yields an empty list.
  @Override
  public Object getByCamera(final String cameraId, final int limit,
      final Continuation<? super List<Reporte>> $completion) {
    final String _sql = "SELECT * FROM reportes WHERE cameraId = ? ORDER BY createdAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cameraId);
    _argIndex = 2;
    // Placeholder 1 is the camera id and placeholder 2 the limit, in the order they appear in the
    // SQL.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Reporte>>() {
      @Override
      @NonNull
      public List<Reporte> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCameraId = CursorUtil.getColumnIndexOrThrow(_cursor, "cameraId");
          final int _cursorIndexOfContratoId = CursorUtil.getColumnIndexOrThrow(_cursor, "contratoId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsVetado = CursorUtil.getColumnIndexOrThrow(_cursor, "isVetado");
          final int _cursorIndexOfEssentia = CursorUtil.getColumnIndexOrThrow(_cursor, "essentia");
          final int _cursorIndexOfMateria = CursorUtil.getColumnIndexOrThrow(_cursor, "materia");
          final int _cursorIndexOfForma = CursorUtil.getColumnIndexOrThrow(_cursor, "forma");
          final int _cursorIndexOfFinis = CursorUtil.getColumnIndexOrThrow(_cursor, "finis");
          final int _cursorIndexOfEmbedding = CursorUtil.getColumnIndexOrThrow(_cursor, "embedding");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
          final int _cursorIndexOfWireFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "wireFormat");
          final List<Reporte> _result = new ArrayList<Reporte>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reporte _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCameraId;
            _tmpCameraId = _cursor.getString(_cursorIndexOfCameraId);
            final String _tmpContratoId;
            _tmpContratoId = _cursor.getString(_cursorIndexOfContratoId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpIsVetado;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVetado);
            _tmpIsVetado = _tmp != 0;
            final String _tmpEssentia;
            _tmpEssentia = _cursor.getString(_cursorIndexOfEssentia);
            final String _tmpMateria;
            _tmpMateria = _cursor.getString(_cursorIndexOfMateria);
            final String _tmpForma;
            _tmpForma = _cursor.getString(_cursorIndexOfForma);
            final String _tmpFinis;
            _tmpFinis = _cursor.getString(_cursorIndexOfFinis);
            final byte[] _tmpEmbedding;
            if (_cursor.isNull(_cursorIndexOfEmbedding)) {
              _tmpEmbedding = null;
            } else {
              _tmpEmbedding = _cursor.getBlob(_cursorIndexOfEmbedding);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpSyncedAt;
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmpSyncedAt = null;
            } else {
              _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
            }
            final String _tmpWireFormat;
            if (_cursor.isNull(_cursorIndexOfWireFormat)) {
              _tmpWireFormat = null;
            } else {
              _tmpWireFormat = _cursor.getString(_cursorIndexOfWireFormat);
            }
            _item = new Reporte(_tmpId,_tmpCameraId,_tmpContratoId,_tmpLatitude,_tmpLongitude,_tmpIsVetado,_tmpEssentia,_tmpMateria,_tmpForma,_tmpFinis,_tmpEmbedding,_tmpCreatedAt,_tmpSyncedAt,_tmpWireFormat);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts reports with isVetado stored as 1 whose createdAt is strictly after the given time. For
  // example, with sinceEpochMs 1000, flagged rows created at 1000 and 1001 give a count of 1,
  // because the row at exactly 1000 is excluded.
  @Override
  public Object countVetadosSince(final long sinceEpochMs,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM reportes WHERE isVetado = 1 AND createdAt > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sinceEpochMs);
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
            // COUNT(*) is the only column, so it is read by position 0.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // An aggregate query without GROUP BY always returns one row, so this zero fallback
            // covers only a cursor with no rows.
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

  // Counts all reports for one camera created strictly after the given time, whatever their
  // isVetado value; a camera with no such rows gives 0.
  @Override
  public Object countByCameraSince(final String cameraId, final long sinceEpochMs,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM reportes WHERE cameraId = ? AND createdAt > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cameraId);
    _argIndex = 2;
    // Placeholder 1 is the camera id and placeholder 2 the cutoff time, matching the SQL's order.
    _statement.bindLong(_argIndex, sinceEpochMs);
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
          // Released after the one-time read, as in the other suspend queries.
          _statement.release();
        }
      }
    }, $completion);
  }
}
