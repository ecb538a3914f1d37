/*
 * Provides the concrete Room database for ProfileDatabase, with a single `profiles` table of 24
 * columns and one shared ProfileDao. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates, drops, opens and validates that table. It then hands the helper to the configured
 * factory, which is the SQLCipher SupportFactory chosen in ProfileDatabase.buildDatabase. The
 * CREATE TABLE text and the TableInfo in onValidateSchema must describe the same columns. onOpen
 * must store the connection before the DAO or tracker uses it.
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

import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.dao.ProfileDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ProfileDatabase_Impl : ProfileDatabase() {
  /**
   * Created on the first profileDao() call and reused after that, bound to this database instance.
   */
  private val _profileDao: Lazy<ProfileDao> = lazy {
    ProfileDao_Impl(this)
  }

  /**
   * Delegate version 1 matches the version declared on ProfileDatabase; RoomOpenHelper compares it
   * with the file's stored version.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(connection: SupportSQLiteDatabase) {
        // The primary key is `id` only, there are no indices, `latitude` and `longitude` are REAL,
        // and booleans are stored as INTEGER; every flag here is checked again in
        // onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `tier` TEXT NOT NULL, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radiusMeters` INTEGER NOT NULL, `privacyLevel` TEXT NOT NULL, `amberWebhookUrl` TEXT, `en72WebhookUrl` TEXT, `webhookSecret` TEXT, `quietHoursStart` TEXT, `quietHoursEnd` TEXT, `quietHoursEnabled` INTEGER NOT NULL, `faceRecognitionEnabled` INTEGER NOT NULL, `anonymousReports` INTEGER NOT NULL, `twoFactorEnabled` INTEGER NOT NULL, `biometricEnabled` INTEGER NOT NULL, `pushNotificationsEnabled` INTEGER NOT NULL, `recordingQuality` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored hash equals the identity hash argument passed to RoomOpenHelper below, which
        // compares the two when the file is reopened.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5795b8bda16d90b53e79b5b57ded777')")
      }

      // Destructive fallback drops the whole `profiles` table before notifying callbacks, so every
      // profile row is lost.
      public override fun dropAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("DROP TABLE IF EXISTS `profiles`")
        val callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            callback.onDestructiveMigration(connection)
          }
        }
      }

      // Called once, right after createAllTables, on a brand-new file; the null check covers a
      // builder with no callbacks.
      public override fun onCreate(connection: SupportSQLiteDatabase) {
        val callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            callback.onCreate(connection)
          }
        }
      }

      // The connection is stored first so the invalidation tracker is set up on it before user
      // callbacks run.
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

      // Clears any FTS sync triggers before migrations run.
      public override fun onPreMigrate(connection: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SupportSQLiteDatabase) {
      }

      // Validation uses only the `profiles` table; it passes when the live table exactly matches
      // the expected description.
      public override fun onValidateSchema(connection: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // Initial capacity 24, one slot per column.
        val _columnsProfiles: HashMap<String, TableInfo.Column> = HashMap(24)
        // `id` is the only column with primary-key position 1; every other column uses 0.
        _columnsProfiles.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("tier", TableInfo.Column("tier", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("address", TableInfo.Column("address", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("radiusMeters", TableInfo.Column("radiusMeters", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("privacyLevel", TableInfo.Column("privacyLevel", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The three webhook columns are nullable, with a false notNull flag, matching the lack of
        // NOT NULL in the CREATE TABLE.
        _columnsProfiles.put("amberWebhookUrl", TableInfo.Column("amberWebhookUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("en72WebhookUrl", TableInfo.Column("en72WebhookUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("webhookSecret", TableInfo.Column("webhookSecret", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("quietHoursStart", TableInfo.Column("quietHoursStart", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("quietHoursEnd", TableInfo.Column("quietHoursEnd", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("quietHoursEnabled", TableInfo.Column("quietHoursEnabled", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("faceRecognitionEnabled",
            TableInfo.Column("faceRecognitionEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("anonymousReports", TableInfo.Column("anonymousReports", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("twoFactorEnabled", TableInfo.Column("twoFactorEnabled", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("biometricEnabled", TableInfo.Column("biometricEnabled", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("pushNotificationsEnabled",
            TableInfo.Column("pushNotificationsEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("recordingQuality", TableInfo.Column("recordingQuality", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfiles.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty, so an index or foreign key added to the real table without being
        // added here makes validation fail.
        val _foreignKeysProfiles: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesProfiles: HashSet<TableInfo.Index> = HashSet(0)
        val _infoProfiles: TableInfo = TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles,
            _indicesProfiles)
        // Reads the live schema of `profiles` from the open connection for the comparison below.
        val _existingProfiles: TableInfo = TableInfo.read(connection, "profiles")
        // A mismatch returns false together with the expected and found descriptions, and the open
        // is rejected.
        if (!_infoProfiles.equals(_existingProfiles)) {
          return RoomOpenHelper.ValidationResult(false, """
              |profiles(com.garneto.core.database.entity.ProfileEntity).
              | Expected:
              |""".trimMargin() + _infoProfiles + """
              |
              | Found:
              |""".trimMargin() + _existingProfiles)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "f5795b8bda16d90b53e79b5b57ded777", "a746aa9157d2cc0490974f4646054192")
    // The config name is the DB_NAME from ProfileDatabase; the callback is the RoomOpenHelper
    // built above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // Whatever openHelperFactory the builder set creates the helper, so the SQLCipher factory does
    // the actual opening.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Only `profiles` is watched for changes, and there are no shadow tables or views to map.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles")
  }

  public override fun clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Deletes every profile row in one transaction; on failure, setTransactionSuccessful is
      // skipped and the delete rolls back.
      _db.execSQL("DELETE FROM `profiles`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally whether or not the delete succeeded, copying WAL contents into the main
      // file first.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM is not allowed inside a transaction, so it runs only when no outer transaction
      // remains open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Lists the converter classes ProfileDao_Impl needs, so Room can check they are supplied.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ProfileDao::class.java, ProfileDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations exist, so this method and the next return empty
   * collections.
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

  public override fun profileDao(): ProfileDao = _profileDao.value
}
