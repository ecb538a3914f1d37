/*
 * Provides the concrete Room database for CameraDatabase, with a single `cameras` table and one
 * shared CameraDao. Room calls createOpenHelper with its DatabaseConfiguration, and RoomOpenHelper
 * then runs the delegate's hooks to create, migrate, validate and open the file. onOpen stores the
 * live connection in mDatabase, which the DAO and the invalidation tracker then use. The SQL in
 * createAllTables and the TableInfo built in onValidateSchema describe the same schema, and both
 * must change together or opening the database fails validation.
 */
package com.garneto.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.dao.CameraDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CameraDatabase_Impl : CameraDatabase() {
  /**
   * Built on the first cameraDao() call and reused afterwards; it receives this database so its
   * queries go through Room's connection and transaction handling.
   */
  private val _cameraDao: Lazy<CameraDao> = lazy {
    CameraDao_Impl(this)
  }

  /**
   * Schema version 1 given to the delegate is compared by RoomOpenHelper with the version stored
   * in the file, to choose between creating, migrating or simply opening it.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(connection: SupportSQLiteDatabase) {
        // The types and NOT NULL flags here must match the Column entries in onValidateSchema; for
        // example, dropping NOT NULL from `fps` here while its notNull flag stays true there makes
        // validation fail.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cameras` (`id` TEXT NOT NULL, `profileId` TEXT NOT NULL, `name` TEXT NOT NULL, `rtspUrl` TEXT, `username` TEXT, `passwordEncrypted` TEXT, `resolution` TEXT NOT NULL, `fps` INTEGER NOT NULL, `onvifEnabled` INTEGER NOT NULL, `detectionZone` TEXT, `recordingEnabled` INTEGER NOT NULL, `quality` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`id`))")
        // This non-unique index is expected in validation under the same name, on `profileId` with
        // ASC order, so renaming it in only one place breaks the schema check.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cameras_profileId` ON `cameras` (`profileId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Writes the same identity hash that is passed to RoomOpenHelper below; the helper
        // compares this stored row with it on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b08fa2e99dda85eac5b65aad21383c86')")
      }

      // Runs only after createAllTables on a newly created file; mCallbacks is null when no
      // callbacks were registered, hence the guard.
      public override fun onCreate(connection: SupportSQLiteDatabase) {
        val callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            callback.onCreate(connection)
          }
        }
      }

      // Rebuilds the expected table description from fixed values and compares it with what the
      // open file actually contains.
      public override fun onValidateSchema(connection: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // Sized for the 15 columns that follow.
        val _columnsCameras: HashMap<String, TableInfo.Column> = HashMap(15)
        // The arguments are name, type, notNull, primary-key position (1 for `id`, 0 for every
        // other column), default value and origin.
        _columnsCameras.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("rtspUrl", TableInfo.Column("rtspUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("username", TableInfo.Column("username", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("passwordEncrypted", TableInfo.Column("passwordEncrypted", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("resolution", TableInfo.Column("resolution", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("fps", TableInfo.Column("fps", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("onvifEnabled", TableInfo.Column("onvifEnabled", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("detectionZone", TableInfo.Column("detectionZone", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("recordingEnabled", TableInfo.Column("recordingEnabled", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("quality", TableInfo.Column("quality", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCameras.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // An empty set means any foreign key present on the real table makes the comparison fail.
        val _foreignKeysCameras: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesCameras: HashSet<TableInfo.Index> = HashSet(1)
        _indicesCameras.add(TableInfo.Index("index_cameras_profileId", false,
            listOf("profileId"), listOf("ASC")))
        val _infoCameras: TableInfo = TableInfo("cameras", _columnsCameras, _foreignKeysCameras,
            _indicesCameras)
        // Reads the columns, foreign keys and indices that the open database really has for
        // `cameras`.
        val _existingCameras: TableInfo = TableInfo.read(connection, "cameras")
        // On any difference, returns false with both descriptions in the message, and
        // RoomOpenHelper reports this as an error instead of opening the database.
        if (!_infoCameras.equals(_existingCameras)) {
          return RoomOpenHelper.ValidationResult(false, """
              |cameras(com.garneto.core.database.entity.CameraEntity).
              | Expected:
              |""".trimMargin() + _infoCameras + """
              |
              | Found:
              |""".trimMargin() + _existingCameras)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }

      // Used for destructive fallback: the table is dropped first, then each registered callback
      // is told that the data was discarded.
      public override fun dropAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("DROP TABLE IF EXISTS `cameras`")
        val callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            callback.onDestructiveMigration(connection)
          }
        }
      }

      // mDatabase is set before the tracker is initialised and before callbacks run, so both see
      // the opened connection.
      public override fun onOpen(connection: SupportSQLiteDatabase) {
        mDatabase = connection
        internalInitInvalidationTracker(connection)
        val callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            callback.onOpen(connection)
          }
        }
      }

      public override fun onPreMigrate(connection: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SupportSQLiteDatabase) {
      }
    }, "b08fa2e99dda85eac5b65aad21383c86", "d7242516d386e2fa0e01759af37c36bb")
    // The name comes from the config; a null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory is the one configured on the Room builder, so any custom or encrypting helper
    // factory opens this file.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Only `cameras` is tracked, and both maps are empty because there are no shadow tables or
   * views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "cameras")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `cameras`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This sits in finally, so it runs even if the delete threw; a full checkpoint copies WAL
      // pages back into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when an enclosing transaction is
      // still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Tells Room which type converters CameraDao_Impl needs, so it can check they have been
   * provided.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(CameraDao::class.java, CameraDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs and no auto-migrations exist, so both this set and the list below are
   * empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun cameraDao(): CameraDao = _cameraDao.value
}
