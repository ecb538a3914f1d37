/*
 * Builds and checks the SQLite schema behind AlefDatabase: it creates eighteen tables with their
 * indices and foreign keys, checks a created or migrated file column by column against that same
 * layout, and hands out one lazily built DAO object per data area. RoomOpenHelper drives the flow.
 * It calls createAllTables on a fresh file, runs onValidateSchema after creating or migrating, and
 * calls onOpen on every open, which turns on foreign-key enforcement and starts invalidation
 * tracking. Every DAO object receives this database instance and shares its open helper,
 * transactions and invalidation tracker. clearAllTables empties every table in one transaction and
 * then compacts the file.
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

import com.garneto.core.database.dao.AlertDao
import com.garneto.core.database.dao.AlertDao_Impl
import com.garneto.core.database.dao.BiometricDao
import com.garneto.core.database.dao.BiometricDao_Impl
import com.garneto.core.database.dao.CommunityAlertDao
import com.garneto.core.database.dao.CommunityAlertDao_Impl
import com.garneto.core.database.dao.ContratoDao
import com.garneto.core.database.dao.ContratoDao_Impl
import com.garneto.core.database.dao.ConversationDao
import com.garneto.core.database.dao.ConversationDao_Impl
import com.garneto.core.database.dao.DetectionEventDao
import com.garneto.core.database.dao.DetectionEventDao_Impl
import com.garneto.core.database.dao.DistributedMissingPersonDao
import com.garneto.core.database.dao.DistributedMissingPersonDao_Impl
import com.garneto.core.database.dao.FaceCaptureDao
import com.garneto.core.database.dao.FaceCaptureDao_Impl
import com.garneto.core.database.dao.FamilyMemberDao
import com.garneto.core.database.dao.FamilyMemberDao_Impl
import com.garneto.core.database.dao.GeofenceDao
import com.garneto.core.database.dao.GeofenceDao_Impl
import com.garneto.core.database.dao.InvoiceDao
import com.garneto.core.database.dao.InvoiceDao_Impl
import com.garneto.core.database.dao.ItineraryDao
import com.garneto.core.database.dao.ItineraryDao_Impl
import com.garneto.core.database.dao.MemberPresenceDao
import com.garneto.core.database.dao.MemberPresenceDao_Impl
import com.garneto.core.database.dao.PaymentMethodDao
import com.garneto.core.database.dao.PaymentMethodDao_Impl
import com.garneto.core.database.dao.ReporteDao
import com.garneto.core.database.dao.ReporteDao_Impl
import com.garneto.core.database.dao.ReputationDao
import com.garneto.core.database.dao.ReputationDao_Impl

/**
 * Concrete database class. It fills in the factory hooks the RoomDatabase base calls during
 * initialization (createOpenHelper, createInvalidationTracker, the converter and migration
 * queries) and implements every DAO accessor declared by AlefDatabase. Callers only ever see it
 * through an AlefDatabase reference.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ReplaceJavaStaticMethodWithKotlinAnalog", "LocalVariableName", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
class AlefDatabase_Impl : AlefDatabase() {
  /**
   * Each DAO holder builds its object at most once, on the first call to the matching accessor at
   * the end of the class. Kotlin's lazy uses synchronized initialization by default, so two
   * threads calling the accessor at the same moment still get a single shared instance. Passing
   * this ties the DAO to this database's open helper, transactions and invalidation tracker.
   */
  private val _contratoDao: Lazy<ContratoDao> = lazy {
    ContratoDao_Impl(this)
  }

  private val _reporteDao: Lazy<ReporteDao> = lazy {
    ReporteDao_Impl(this)
  }

  private val _alertDao: Lazy<AlertDao> = lazy {
    AlertDao_Impl(this)
  }

  private val _communityAlertDao: Lazy<CommunityAlertDao> = lazy {
    CommunityAlertDao_Impl(this)
  }

  private val _reputationDao: Lazy<ReputationDao> = lazy {
    ReputationDao_Impl(this)
  }

  private val _familyMemberDao: Lazy<FamilyMemberDao> = lazy {
    FamilyMemberDao_Impl(this)
  }

  private val _distributedMissingPersonDao: Lazy<DistributedMissingPersonDao> = lazy {
    DistributedMissingPersonDao_Impl(this)
  }

  private val _invoiceDao: Lazy<InvoiceDao> = lazy {
    InvoiceDao_Impl(this)
  }

  private val _paymentMethodDao: Lazy<PaymentMethodDao> = lazy {
    PaymentMethodDao_Impl(this)
  }

  private val _conversationDao: Lazy<ConversationDao> = lazy {
    ConversationDao_Impl(this)
  }

  private val _geofenceDao: Lazy<GeofenceDao> = lazy {
    GeofenceDao_Impl(this)
  }

  private val _biometricDao: Lazy<BiometricDao> = lazy {
    BiometricDao_Impl(this)
  }

  private val _faceCaptureDao: Lazy<FaceCaptureDao> = lazy {
    FaceCaptureDao_Impl(this)
  }

  private val _itineraryDao: Lazy<ItineraryDao> = lazy {
    ItineraryDao_Impl(this)
  }

  private val _detectionEventDao: Lazy<DetectionEventDao> = lazy {
    DetectionEventDao_Impl(this)
  }

  /**
   * Last of the sixteen lazy DAO holders. The same sixteen interfaces appear in
   * getRequiredTypeConverters and in the accessors below, so a new DAO needs an entry in all three
   * places.
   */
  private val _memberPresenceDao: Lazy<MemberPresenceDao> = lazy {
    MemberPresenceDao_Impl(this)
  }

  /**
   * Called by the RoomDatabase base during initialization with the builder's configuration. It
   * wraps the schema delegate in a RoomOpenHelper callback and asks the configured factory for the
   * SupportSQLiteOpenHelper that every DAO query uses. The delegate's create, validate and open
   * steps run when that helper opens the file, not while this method runs.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The argument 9 is the schema version. RoomOpenHelper compares it with the version stored in
    // the file, and a file at a lower version goes through migrations before validation. The first
    // hash passed after the delegate must equal the one written into room_master_table by
    // createAllTables, because later opens compare the stored value against it and a mismatch
    // stops the open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(9) {
      // Runs for a brand-new file, and again after dropAllTables during a destructive reset. Every
      // statement uses IF NOT EXISTS, so running it over a file where some tables already exist
      // does not fail on those tables.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // contratos is the parent of reportes: reportes.contratoId references contratos.id with ON
        // DELETE CASCADE. For example, deleting one contrato that owns 3 reportes also removes
        // those 3 rows, but only while foreign keys are enabled, which onOpen turns on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contratos` (`id` TEXT NOT NULL, `termsAccepted` INTEGER NOT NULL, `privacyAccepted` INTEGER NOT NULL, `termsHash` TEXT NOT NULL, `privacyHash` TEXT NOT NULL, `termsVersion` TEXT NOT NULL, `privacyVersion` TEXT NOT NULL, `acceptedAt` INTEGER NOT NULL, `profileId` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Non-unique index, so several contratos rows may share one profileId; it serves lookups
        // by profile without a full table scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contratos_profileId` ON `contratos` (`profileId`)")
        // embedding, syncedAt and wireFormat are the only columns here that accept null. The
        // FOREIGN KEY clause (ON UPDATE NO ACTION, ON DELETE CASCADE) must match the ForeignKey
        // that onValidateSchema builds for reportes word for word, or a migrated file fails
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reportes` (`id` TEXT NOT NULL, `cameraId` TEXT NOT NULL, `contratoId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isVetado` INTEGER NOT NULL, `essentia` TEXT NOT NULL, `materia` TEXT NOT NULL, `forma` TEXT NOT NULL, `finis` TEXT NOT NULL, `embedding` BLOB, `createdAt` INTEGER NOT NULL, `syncedAt` INTEGER, `wireFormat` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`contratoId`) REFERENCES `contratos`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexing the child column contratoId lets a cascade from contratos find the matching
        // reportes without scanning the whole table. The cameraId and createdAt indices serve
        // lookups on those columns alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reportes_contratoId` ON `reportes` (`contratoId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reportes_cameraId` ON `reportes` (`cameraId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reportes_createdAt` ON `reportes` (`createdAt`)")
        // detectionId references detection_events.eventId, a table created further down this
        // method. SQLite does not require the parent table to exist when a foreign key is
        // declared, only when rows are written, so this creation order is accepted. latitude and
        // longitude are nullable here, unlike in community_alerts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`alertId` TEXT NOT NULL, `detectionId` TEXT NOT NULL, `vetoId` TEXT NOT NULL, `vetoSource` TEXT NOT NULL, `vetoPriority` INTEGER NOT NULL, `cameraId` TEXT NOT NULL, `confidence` REAL NOT NULL, `latitude` REAL, `longitude` REAL, `timestampNs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `syncedAt` INTEGER NOT NULL, PRIMARY KEY(`alertId`), FOREIGN KEY(`detectionId`) REFERENCES `detection_events`(`eventId`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // Each index name follows index_<table>_<columns>. The same names, columns and ASC order
        // are listed in onValidateSchema, so renaming or reordering an index in one place alone
        // makes validation report a mismatch.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_status` ON `alerts` (`status`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_createdAt` ON `alerts` (`createdAt`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_detectionId` ON `alerts` (`detectionId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_cameraId` ON `alerts` (`cameraId`)")
        // community_alerts has no foreign keys. expiresAt is NOT NULL, so every row carries an end
        // time, and syncedAt is the only column that accepts null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `community_alerts` (`id` TEXT NOT NULL, `reporterId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radiusMeters` REAL NOT NULL, `essentia` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `expiresAt` INTEGER NOT NULL, `syncedAt` INTEGER, PRIMARY KEY(`id`))")
        // Composite index with latitude first. It helps queries that constrain latitude,
        // optionally together with longitude, but a filter on longitude alone cannot use it
        // because longitude is not the leading column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_community_alerts_latitude_longitude` ON `community_alerts` (`latitude`, `longitude`)")
        // A separate single-column index on expiresAt lets queries filter or order by expiry
        // without touching the latitude/longitude index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_community_alerts_expiresAt` ON `community_alerts` (`expiresAt`)")
        // Keyed by deviceId. score is REAL, the two counts are INTEGER, tier is required text, and
        // lastReportAt is the only column that accepts null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reputation` (`deviceId` TEXT NOT NULL, `score` REAL NOT NULL, `reportCount` INTEGER NOT NULL, `falsePositiveCount` INTEGER NOT NULL, `lastReportAt` INTEGER, `tier` TEXT NOT NULL, PRIMARY KEY(`deviceId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_reputation_deviceId` ON `reputation` (`deviceId`)")
        // Parent table for itinerary_slots, detection_events and member_presence, which all
        // reference family_members.id. While foreign keys are enforced, a child row can only be
        // inserted once its member row exists. deviceId, avatarPath, embedding and lastSeenAt
        // accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `family_members` (`id` TEXT NOT NULL, `profileId` TEXT NOT NULL, `deviceId` TEXT, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `avatarPath` TEXT, `embedding` BLOB, `createdAt` INTEGER NOT NULL, `lastSeenAt` INTEGER, PRIMARY KEY(`id`))")
        // Single-column index for lookups of all members under one profile.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_family_members_profileId` ON `family_members` (`profileId`)")
        // Composite index with profileId first, for lookups by profile and device together.
        // deviceId may be null, and SQLite still stores such rows in the index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_family_members_profileId_deviceId` ON `family_members` (`profileId`, `deviceId`)")
        // Only id, name, status, downloadedAt and lastSeen are NOT NULL; the other ten columns
        // accept null. lastSeen (required INTEGER) is a separate column from lastSeenDate
        // (nullable INTEGER) and lastSeenLocation (TEXT).
        db.execSQL("CREATE TABLE IF NOT EXISTS `distributed_missing_persons` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `age` INTEGER, `gender` TEXT, `lastSeenLocation` TEXT, `lastSeenDate` INTEGER, `description` TEXT, `photoUrl` TEXT, `embedding` BLOB, `encryptedFaceId` TEXT, `status` TEXT NOT NULL, `sourceRegion` TEXT, `downloadedAt` INTEGER NOT NULL, `lastSeen` INTEGER NOT NULL, `caseNumber` TEXT, PRIMARY KEY(`id`))")
        // Separate indices on status and lastSeen serve filters on either column; neither is
        // unique.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_distributed_missing_persons_status` ON `distributed_missing_persons` (`status`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_distributed_missing_persons_lastSeen` ON `distributed_missing_persons` (`lastSeen`)")
        // All seven columns are NOT NULL. amount is TEXT, so any SQL comparison or ORDER BY on it
        // is textual: for example, '10.00' sorts before '9.00'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `invoices` (`id` TEXT NOT NULL, `profileId` TEXT NOT NULL, `amount` TEXT NOT NULL, `currency` TEXT NOT NULL, `status` TEXT NOT NULL, `period` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_invoices_profileId` ON `invoices` (`profileId`)")
        // lastFour, brand, mpCustomerId, mpCardId, expMonth and expYear accept null. isDefault is
        // an INTEGER flag with no uniqueness rule, so the schema alone does not stop several rows
        // of one profile from all holding isDefault = 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_methods` (`id` TEXT NOT NULL, `profileId` TEXT NOT NULL, `type` TEXT NOT NULL, `lastFour` TEXT, `brand` TEXT, `isDefault` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `mpCustomerId` TEXT, `mpCardId` TEXT, `expMonth` INTEGER, `expYear` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_payment_methods_profileId` ON `payment_methods` (`profileId`)")
        // The four BLOB columns conversationKey, theirRatchetKey, sendChainKey and receiveChainKey
        // are nullable, while the counters sendMessageNumber, receiveMessageNumber and
        // previousChainLength are NOT NULL. A row can therefore exist with counters set and no
        // BLOBs. Flags such as isSafetyNumberVerified, isArchived and isMuted are stored as
        // INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `profileId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `participantId` TEXT, `participantName` TEXT, `conversationKey` BLOB, `theirRatchetKey` BLOB, `safetyNumber` TEXT, `isSafetyNumberVerified` INTEGER NOT NULL, `disappearingTtlSeconds` INTEGER, `sendChainKey` BLOB, `receiveChainKey` BLOB, `sendMessageNumber` INTEGER NOT NULL, `receiveMessageNumber` INTEGER NOT NULL, `previousChainLength` INTEGER NOT NULL, `lastMessage` TEXT, `lastMessageAt` INTEGER, `unreadCount` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`id`))")
        // Index on profileId for listing one profile's conversations.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_conversations_profileId` ON `conversations` (`profileId`)")
        // Child of conversations with ON DELETE CASCADE: deleting a conversation that holds 40
        // messages removes those 40 rows in the same statement while foreign keys are on. content
        // and the BLOB triple contentCiphertext, contentNonce and contentAuthTag are all nullable,
        // and the schema enforces no choice between them. repliedToMessageId has no foreign key,
        // so it may name a message that no longer exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `content` TEXT, `contentCiphertext` BLOB, `contentNonce` BLOB, `contentAuthTag` BLOB, `contentType` TEXT NOT NULL, `ephemeralPublicKey` BLOB, `chainKey` BLOB, `chainCounter` INTEGER NOT NULL, `repliedToMessageId` TEXT, `disappearingAtMs` INTEGER, `sealedSenderPublicKey` BLOB, `isFromMe` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isDelivered` INTEGER NOT NULL, `deliveryStatus` TEXT NOT NULL, `essentiaTag` TEXT, `createdAt` INTEGER NOT NULL, `sentAt` INTEGER, `deliveredAt` INTEGER, `readAt` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`conversationId`) REFERENCES `conversations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Index on the child key conversationId, used both by per-conversation queries and by
        // cascades from conversations.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_conversationId` ON `messages` (`conversationId`)")
        // Every schedule column is a NOT NULL INTEGER: scheduleDayMask and the start and end hour
        // and minute. A row therefore always stores a time window, even when scheduleAlwaysOn is
        // set. polygonVertices is the only nullable column, and latitude, longitude and
        // radiusMeters are required whatever the shape value is.
        db.execSQL("CREATE TABLE IF NOT EXISTS `geofences` (`id` TEXT NOT NULL, `profileId` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `shape` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radiusMeters` REAL NOT NULL, `polygonVertices` TEXT, `enabled` INTEGER NOT NULL, `scheduleAlwaysOn` INTEGER NOT NULL, `scheduleDayMask` INTEGER NOT NULL, `scheduleStartHour` INTEGER NOT NULL, `scheduleStartMinute` INTEGER NOT NULL, `scheduleEndHour` INTEGER NOT NULL, `scheduleEndMinute` INTEGER NOT NULL, `notifyFamily` INTEGER NOT NULL, `notifyCommunity` INTEGER NOT NULL, `notifyAmber` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_geofences_profileId` ON `geofences` (`profileId`)")
        // Four NOT NULL columns. publicKey is stored as TEXT, unlike the BLOB columns of
        // conversations.
        db.execSQL("CREATE TABLE IF NOT EXISTS `biometrics` (`id` TEXT NOT NULL, `profileId` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_biometrics_profileId` ON `biometrics` (`profileId`)")
        // memberId is nullable and, unlike in detection_events and member_presence, has no foreign
        // key. Deleting a family member therefore leaves its captures in place with the old
        // memberId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `face_captures` (`captureId` TEXT NOT NULL, `memberId` TEXT, `profileId` TEXT NOT NULL, `source` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `embedding` BLOB, `thumbnailPath` TEXT, `width` INTEGER, `height` INTEGER, `confidence` REAL, `capturedAt` INTEGER NOT NULL, `assignedAt` INTEGER, `notes` TEXT, PRIMARY KEY(`captureId`))")
        // Index on memberId for fetching the captures attached to one member; rows with a null
        // memberId are indexed as well.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_face_captures_memberId` ON `face_captures` (`memberId`)")
        // Composite index with profileId first and capturedAt second. It serves per-profile lists
        // ordered by capture time without a separate sort.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_face_captures_profileId_capturedAt` ON `face_captures` (`profileId`, `capturedAt`)")
        // Child of family_members with ON DELETE CASCADE on memberId, so removing a member removes
        // all its slots. icon, locationLabel, latitude, longitude, specificDate, expectedCameraIds
        // and notes accept null. dayMask, the four time fields, alertIfAbsent and
        // alertAfterMinutes are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `itinerary_slots` (`slotId` TEXT NOT NULL, `memberId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `locationLabel` TEXT, `latitude` REAL, `longitude` REAL, `dayMask` INTEGER NOT NULL, `startHour` INTEGER NOT NULL, `startMinute` INTEGER NOT NULL, `endHour` INTEGER NOT NULL, `endMinute` INTEGER NOT NULL, `specificDate` INTEGER, `expectedCameraIds` TEXT, `alertIfAbsent` INTEGER NOT NULL, `alertAfterMinutes` INTEGER NOT NULL, `notes` TEXT, `enabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`slotId`), FOREIGN KEY(`memberId`) REFERENCES `family_members`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // memberId first, then enabled, for fetching one member's slots filtered by the enabled
        // flag.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_itinerary_slots_memberId_enabled` ON `itinerary_slots` (`memberId`, `enabled`)")
        // Unlike itinerary_slots, these rules are keyed by profileId with no foreign key. The four
        // time fields are nullable, so a rule may have no time window, while dayMask stays NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `itinerary_global_rules` (`ruleId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `name` TEXT NOT NULL, `appliesTo` TEXT NOT NULL, `dayMask` INTEGER NOT NULL, `startHour` INTEGER, `startMinute` INTEGER, `endHour` INTEGER, `endMinute` INTEGER, `action` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`ruleId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_itinerary_global_rules_profileId_enabled` ON `itinerary_global_rules` (`profileId`, `enabled`)")
        // memberId is nullable, with ON DELETE SET NULL toward family_members: deleting a member
        // keeps its detection rows and clears their memberId. captureId is plain text with no
        // foreign key to face_captures.
        db.execSQL("CREATE TABLE IF NOT EXISTS `detection_events` (`eventId` TEXT NOT NULL, `memberId` TEXT, `cameraId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `captureId` TEXT, `thumbnailPath` TEXT NOT NULL, `confidence` REAL NOT NULL, `boundingBox` TEXT, `detectedAt` INTEGER NOT NULL, `durationSeconds` INTEGER, `flagged` INTEGER NOT NULL, PRIMARY KEY(`eventId`), FOREIGN KEY(`memberId`) REFERENCES `family_members`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // Three composite indices, each pairing one filter column with detectedAt. A query such as
        // memberId = ? ORDER BY detectedAt can read the index in order without sorting afterwards.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_detection_events_memberId_detectedAt` ON `detection_events` (`memberId`, `detectedAt`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_detection_events_profileId_detectedAt` ON `detection_events` (`profileId`, `detectedAt`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_detection_events_cameraId_detectedAt` ON `detection_events` (`cameraId`, `detectedAt`)")
        // The only table whose key is INTEGER PRIMARY KEY AUTOINCREMENT. SQLite then never reuses
        // a presenceId, even after the row holding the highest id is deleted, and keeps the
        // counter in sqlite_sequence. Rows cascade away together with their family member.
        db.execSQL("CREATE TABLE IF NOT EXISTS `member_presence` (`presenceId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `memberId` TEXT NOT NULL, `cameraId` TEXT NOT NULL, `firstSeenAt` INTEGER NOT NULL, `lastSeenAt` INTEGER NOT NULL, `durationSeconds` INTEGER NOT NULL, FOREIGN KEY(`memberId`) REFERENCES `family_members`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_member_presence_memberId_lastSeenAt` ON `member_presence` (`memberId`, `lastSeenAt`)")
        // room_master_table holds the schema identity that RoomOpenHelper reads back on later
        // opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so a destructive reset that
        // reruns this method overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39837b838968d7d293aac1e14de46689')")
      }

      // Used for destructive resets. It drops each of the eighteen entity tables, leaves
      // room_master_table in place, and then tells every registered RoomDatabase.Callback through
      // onDestructiveMigration.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        // IF EXISTS keeps these statements from failing on a file where some tables were never
        // created.
        db.execSQL("DROP TABLE IF EXISTS `contratos`")
        db.execSQL("DROP TABLE IF EXISTS `reportes`")
        db.execSQL("DROP TABLE IF EXISTS `alerts`")
        db.execSQL("DROP TABLE IF EXISTS `community_alerts`")
        db.execSQL("DROP TABLE IF EXISTS `reputation`")
        db.execSQL("DROP TABLE IF EXISTS `family_members`")
        db.execSQL("DROP TABLE IF EXISTS `distributed_missing_persons`")
        db.execSQL("DROP TABLE IF EXISTS `invoices`")
        db.execSQL("DROP TABLE IF EXISTS `payment_methods`")
        db.execSQL("DROP TABLE IF EXISTS `conversations`")
        db.execSQL("DROP TABLE IF EXISTS `messages`")
        db.execSQL("DROP TABLE IF EXISTS `geofences`")
        db.execSQL("DROP TABLE IF EXISTS `biometrics`")
        db.execSQL("DROP TABLE IF EXISTS `face_captures`")
        db.execSQL("DROP TABLE IF EXISTS `itinerary_slots`")
        db.execSQL("DROP TABLE IF EXISTS `itinerary_global_rules`")
        db.execSQL("DROP TABLE IF EXISTS `detection_events`")
        db.execSQL("DROP TABLE IF EXISTS `member_presence`")
        // The callback list may be null, so it is checked before iterating. Callbacks run only
        // after all drops, in list order.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs once, after createAllTables on a new file. It only forwards to the registered
      // callbacks, so anything a callback inserts goes into tables that already exist.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open, after any creation or migration. The order matters: the connection is
      // stored and foreign keys are enabled before any registered callback can run queries.
      override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the live connection in the base class before the steps below use it.
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Prepares the invalidation tracker's bookkeeping on this connection, so writes to the
        // tables listed in createInvalidationTracker can notify observers. It runs before the user
        // callbacks below.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before migrations and removes the sync triggers that Room keeps for FTS tables. The
      // shadow-table map in createInvalidationTracker is empty, so this database declares none.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Left empty: no extra step runs here once migrations have finished.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks each of the eighteen tables, in the same order as createAllTables, against what
      // SQLite reports for the file. It returns at the first mismatch with a message naming the
      // table and entity class and printing the expected and found layouts. A valid result comes
      // only when every table matches. RoomOpenHelper turns an invalid result into an exception,
      // so a migration that leaves any column, index or foreign key different stops the open.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Capacity 9 equals the column count of contratos. Each Column gives the name, the
        // declared type (compared by SQLite affinity), the NOT NULL flag, the position in the
        // primary key (1 for id, 0 elsewhere) and a null default value.
        val _columnsContratos: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsContratos.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContratos.put("termsAccepted", TableInfo.Column("termsAccepted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContratos.put("privacyAccepted", TableInfo.Column("privacyAccepted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContratos.put("termsHash", TableInfo.Column("termsHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContratos.put("privacyHash", TableInfo.Column("privacyHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContratos.put("termsVersion", TableInfo.Column("termsVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContratos.put("privacyVersion", TableInfo.Column("privacyVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContratos.put("acceptedAt", TableInfo.Column("acceptedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContratos.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // contratos has no foreign keys, so the expected set is empty and any foreign key found on
        // the table in the file makes the comparison fail.
        val _foreignKeysContratos: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // Index arguments are the name, the unique flag (false here), the column list and one sort
        // order per column.
        val _indicesContratos: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesContratos.add(TableInfo.Index("index_contratos_profileId", false, listOf("profileId"), listOf("ASC")))
        val _infoContratos: TableInfo = TableInfo("contratos", _columnsContratos, _foreignKeysContratos, _indicesContratos)
        // TableInfo.read queries the file's column, foreign-key and index metadata for the named
        // table. If the table is missing, the result holds no columns and cannot equal the
        // expected layout.
        val _existingContratos: TableInfo = TableInfo.read(db, "contratos")
        // equals compares the table name, the column map, the foreign-key set and the index set.
        if (!_infoContratos.equals(_existingContratos)) {
          // Returning here ends validation at the first broken table. trimMargin strips everything
          // up to and including each leading '|', so the message reads 'contratos(...Contrato).',
          // then ' Expected:', the expected layout, a blank line, ' Found:' and the layout found
          // in the file.
          return RoomOpenHelper.ValidationResult(false,
              """
              |contratos(com.garneto.core.database.entity.Contrato).
              | Expected:
              |""".trimMargin() + _infoContratos + """
              |
              | Found:
              |""".trimMargin() + _existingContratos)
        }
        // 14 columns. embedding, syncedAt and wireFormat are the only ones expected nullable,
        // matching their missing NOT NULL in createAllTables.
        val _columnsReportes: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
        _columnsReportes.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("cameraId", TableInfo.Column("cameraId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("contratoId", TableInfo.Column("contratoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("isVetado", TableInfo.Column("isVetado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("essentia", TableInfo.Column("essentia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("materia", TableInfo.Column("materia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("forma", TableInfo.Column("forma", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("finis", TableInfo.Column("finis", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("embedding", TableInfo.Column("embedding", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("syncedAt", TableInfo.Column("syncedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReportes.put("wireFormat", TableInfo.Column("wireFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Capacity 1 for the single foreign key expected on reportes.
        val _foreignKeysReportes: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns. 'CASCADE' and 'NO ACTION' must spell exactly
        // what the CREATE TABLE clause declares.
        _foreignKeysReportes.add(TableInfo.ForeignKey("contratos", "CASCADE", "NO ACTION", listOf("contratoId"), listOf("id")))
        // Three indices are expected. Because this is a set, their order does not matter, but each
        // name and column list must match the file exactly.
        val _indicesReportes: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(3)
        _indicesReportes.add(TableInfo.Index("index_reportes_contratoId", false, listOf("contratoId"), listOf("ASC")))
        _indicesReportes.add(TableInfo.Index("index_reportes_cameraId", false, listOf("cameraId"), listOf("ASC")))
        _indicesReportes.add(TableInfo.Index("index_reportes_createdAt", false, listOf("createdAt"), listOf("ASC")))
        val _infoReportes: TableInfo = TableInfo("reportes", _columnsReportes, _foreignKeysReportes, _indicesReportes)
        val _existingReportes: TableInfo = TableInfo.read(db, "reportes")
        if (!_infoReportes.equals(_existingReportes)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |reportes(com.garneto.core.database.entity.Reporte).
              | Expected:
              |""".trimMargin() + _infoReportes + """
              |
              | Found:
              |""".trimMargin() + _existingReportes)
        }
        // 13 columns. latitude and longitude are the only ones expected nullable; syncedAt is
        // expected NOT NULL here, unlike the nullable syncedAt of reportes and community_alerts.
        val _columnsAlerts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        _columnsAlerts.put("alertId", TableInfo.Column("alertId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("detectionId", TableInfo.Column("detectionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("vetoId", TableInfo.Column("vetoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("vetoSource", TableInfo.Column("vetoSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("vetoPriority", TableInfo.Column("vetoPriority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("cameraId", TableInfo.Column("cameraId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("confidence", TableInfo.Column("confidence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("timestampNs", TableInfo.Column("timestampNs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlerts.put("syncedAt", TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAlerts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // Expects the detectionId to detection_events.eventId link with the same ON DELETE and ON
        // UPDATE words that the alerts CREATE TABLE statement declares.
        _foreignKeysAlerts.add(TableInfo.ForeignKey("detection_events", "SET NULL", "NO ACTION", listOf("detectionId"), listOf("eventId")))
        // Four single-column indices are expected, matching the four CREATE INDEX statements for
        // alerts.
        val _indicesAlerts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(4)
        _indicesAlerts.add(TableInfo.Index("index_alerts_status", false, listOf("status"), listOf("ASC")))
        _indicesAlerts.add(TableInfo.Index("index_alerts_createdAt", false, listOf("createdAt"), listOf("ASC")))
        _indicesAlerts.add(TableInfo.Index("index_alerts_detectionId", false, listOf("detectionId"), listOf("ASC")))
        _indicesAlerts.add(TableInfo.Index("index_alerts_cameraId", false, listOf("cameraId"), listOf("ASC")))
        val _infoAlerts: TableInfo = TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts)
        val _existingAlerts: TableInfo = TableInfo.read(db, "alerts")
        if (!_infoAlerts.equals(_existingAlerts)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |alerts(com.garneto.core.database.entity.AlertEntity).
              | Expected:
              |""".trimMargin() + _infoAlerts + """
              |
              | Found:
              |""".trimMargin() + _existingAlerts)
        }
        // 9 columns, with syncedAt as the only one expected nullable and no foreign keys.
        val _columnsCommunityAlerts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsCommunityAlerts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityAlerts.put("reporterId", TableInfo.Column("reporterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityAlerts.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityAlerts.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityAlerts.put("radiusMeters", TableInfo.Column("radiusMeters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityAlerts.put("essentia", TableInfo.Column("essentia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityAlerts.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityAlerts.put("expiresAt", TableInfo.Column("expiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCommunityAlerts.put("syncedAt", TableInfo.Column("syncedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCommunityAlerts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCommunityAlerts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        // Index columns are compared in order, so listOf("latitude", "longitude") would not match
        // an index built on (longitude, latitude).
        _indicesCommunityAlerts.add(TableInfo.Index("index_community_alerts_latitude_longitude", false, listOf("latitude", "longitude"), listOf("ASC", "ASC")))
        _indicesCommunityAlerts.add(TableInfo.Index("index_community_alerts_expiresAt", false, listOf("expiresAt"), listOf("ASC")))
        val _infoCommunityAlerts: TableInfo = TableInfo("community_alerts", _columnsCommunityAlerts, _foreignKeysCommunityAlerts, _indicesCommunityAlerts)
        val _existingCommunityAlerts: TableInfo = TableInfo.read(db, "community_alerts")
        if (!_infoCommunityAlerts.equals(_existingCommunityAlerts)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |community_alerts(com.garneto.core.database.entity.CommunityAlert).
              | Expected:
              |""".trimMargin() + _infoCommunityAlerts + """
              |
              | Found:
              |""".trimMargin() + _existingCommunityAlerts)
        }
        // Capacity 6 for six columns. The foreign-key set is created before tier is added to the
        // column map, which makes no difference because nothing is compared until the TableInfo is
        // built below.
        val _columnsReputation: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsReputation.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReputation.put("score", TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReputation.put("reportCount", TableInfo.Column("reportCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReputation.put("falsePositiveCount", TableInfo.Column("falsePositiveCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReputation.put("lastReportAt", TableInfo.Column("lastReportAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReputation: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        _columnsReputation.put("tier", TableInfo.Column("tier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _indicesReputation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesReputation.add(TableInfo.Index("index_reputation_deviceId", false, listOf("deviceId"), listOf("ASC")))
        val _infoReputation: TableInfo = TableInfo("reputation", _columnsReputation, _foreignKeysReputation, _indicesReputation)
        val _existingReputation: TableInfo = TableInfo.read(db, "reputation")
        if (!_infoReputation.equals(_existingReputation)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |reputation(com.garneto.core.database.entity.Reputation).
              | Expected:
              |""".trimMargin() + _infoReputation + """
              |
              | Found:
              |""".trimMargin() + _existingReputation)
        }
        // 9 columns; deviceId, avatarPath, embedding and lastSeenAt are the four expected
        // nullable.
        val _columnsFamilyMembers: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsFamilyMembers.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyMembers.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyMembers.put("deviceId", TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyMembers.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyMembers.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyMembers.put("avatarPath", TableInfo.Column("avatarPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyMembers.put("embedding", TableInfo.Column("embedding", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyMembers.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFamilyMembers.put("lastSeenAt", TableInfo.Column("lastSeenAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // family_members is referenced by other tables but references none itself, so its own
        // foreign-key set stays empty. The links that point at it are checked in the
        // itinerary_slots, detection_events and member_presence blocks.
        val _foreignKeysFamilyMembers: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // Both the single-column and the composite profileId index are expected, so dropping
        // either one in a migration fails validation.
        val _indicesFamilyMembers: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesFamilyMembers.add(TableInfo.Index("index_family_members_profileId", false, listOf("profileId"), listOf("ASC")))
        _indicesFamilyMembers.add(TableInfo.Index("index_family_members_profileId_deviceId", false, listOf("profileId", "deviceId"), listOf("ASC", "ASC")))
        val _infoFamilyMembers: TableInfo = TableInfo("family_members", _columnsFamilyMembers, _foreignKeysFamilyMembers, _indicesFamilyMembers)
        val _existingFamilyMembers: TableInfo = TableInfo.read(db, "family_members")
        if (!_infoFamilyMembers.equals(_existingFamilyMembers)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |family_members(com.garneto.core.database.entity.FamilyMember).
              | Expected:
              |""".trimMargin() + _infoFamilyMembers + """
              |
              | Found:
              |""".trimMargin() + _existingFamilyMembers)
        }
        // 15 columns, of which id, name, status, downloadedAt and lastSeen are the five expected
        // NOT NULL.
        val _columnsDistributedMissingPersons: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columnsDistributedMissingPersons.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("age", TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("gender", TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("lastSeenLocation", TableInfo.Column("lastSeenLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("lastSeenDate", TableInfo.Column("lastSeenDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("embedding", TableInfo.Column("embedding", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("encryptedFaceId", TableInfo.Column("encryptedFaceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("sourceRegion", TableInfo.Column("sourceRegion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("downloadedAt", TableInfo.Column("downloadedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("lastSeen", TableInfo.Column("lastSeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistributedMissingPersons.put("caseNumber", TableInfo.Column("caseNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDistributedMissingPersons: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // Two independent single-column indices on status and lastSeen are expected.
        val _indicesDistributedMissingPersons: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesDistributedMissingPersons.add(TableInfo.Index("index_distributed_missing_persons_status", false, listOf("status"), listOf("ASC")))
        _indicesDistributedMissingPersons.add(TableInfo.Index("index_distributed_missing_persons_lastSeen", false, listOf("lastSeen"), listOf("ASC")))
        val _infoDistributedMissingPersons: TableInfo = TableInfo("distributed_missing_persons", _columnsDistributedMissingPersons, _foreignKeysDistributedMissingPersons, _indicesDistributedMissingPersons)
        val _existingDistributedMissingPersons: TableInfo = TableInfo.read(db, "distributed_missing_persons")
        if (!_infoDistributedMissingPersons.equals(_existingDistributedMissingPersons)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |distributed_missing_persons(com.garneto.core.database.entity.DistributedMissingPerson).
              | Expected:
              |""".trimMargin() + _infoDistributedMissingPersons + """
              |
              | Found:
              |""".trimMargin() + _existingDistributedMissingPersons)
        }
        // 7 columns, all expected NOT NULL, so every invoice row must carry amount, currency,
        // status and period.
        val _columnsInvoices: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsInvoices.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoices.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoices.put("amount", TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoices.put("currency", TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoices.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoices.put("period", TableInfo.Column("period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInvoices: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        _columnsInvoices.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _indicesInvoices: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesInvoices.add(TableInfo.Index("index_invoices_profileId", false, listOf("profileId"), listOf("ASC")))
        val _infoInvoices: TableInfo = TableInfo("invoices", _columnsInvoices, _foreignKeysInvoices, _indicesInvoices)
        val _existingInvoices: TableInfo = TableInfo.read(db, "invoices")
        if (!_infoInvoices.equals(_existingInvoices)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |invoices(com.garneto.core.database.entity.Invoice).
              | Expected:
              |""".trimMargin() + _infoInvoices + """
              |
              | Found:
              |""".trimMargin() + _existingInvoices)
        }
        // 11 columns; lastFour, brand, mpCustomerId, mpCardId, expMonth and expYear are the six
        // expected nullable.
        val _columnsPaymentMethods: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsPaymentMethods.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentMethods.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentMethods.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentMethods.put("lastFour", TableInfo.Column("lastFour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentMethods.put("brand", TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentMethods.put("isDefault", TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentMethods.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentMethods.put("mpCustomerId", TableInfo.Column("mpCustomerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentMethods.put("mpCardId", TableInfo.Column("mpCardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPaymentMethods.put("expMonth", TableInfo.Column("expMonth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPaymentMethods: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        _columnsPaymentMethods.put("expYear", TableInfo.Column("expYear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _indicesPaymentMethods: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesPaymentMethods.add(TableInfo.Index("index_payment_methods_profileId", false, listOf("profileId"), listOf("ASC")))
        val _infoPaymentMethods: TableInfo = TableInfo("payment_methods", _columnsPaymentMethods, _foreignKeysPaymentMethods, _indicesPaymentMethods)
        val _existingPaymentMethods: TableInfo = TableInfo.read(db, "payment_methods")
        if (!_infoPaymentMethods.equals(_existingPaymentMethods)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |payment_methods(com.garneto.core.database.entity.PaymentMethod).
              | Expected:
              |""".trimMargin() + _infoPaymentMethods + """
              |
              | Found:
              |""".trimMargin() + _existingPaymentMethods)
        }
        // 23 columns, 11 expected nullable and 12 NOT NULL; primary-key position 1 goes only to
        // id.
        val _columnsConversations: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(23)
        _columnsConversations.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("participantId", TableInfo.Column("participantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("participantName", TableInfo.Column("participantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("conversationKey", TableInfo.Column("conversationKey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("theirRatchetKey", TableInfo.Column("theirRatchetKey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("safetyNumber", TableInfo.Column("safetyNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("isSafetyNumberVerified", TableInfo.Column("isSafetyNumberVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("disappearingTtlSeconds", TableInfo.Column("disappearingTtlSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("sendChainKey", TableInfo.Column("sendChainKey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("receiveChainKey", TableInfo.Column("receiveChainKey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("sendMessageNumber", TableInfo.Column("sendMessageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("receiveMessageNumber", TableInfo.Column("receiveMessageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("previousChainLength", TableInfo.Column("previousChainLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("lastMessage", TableInfo.Column("lastMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("lastMessageAt", TableInfo.Column("lastMessageAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("unreadCount", TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("isArchived", TableInfo.Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("isMuted", TableInfo.Column("isMuted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConversations.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // conversations has no foreign keys of its own, although messages references it.
        val _foreignKeysConversations: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        _columnsConversations.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _indicesConversations: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesConversations.add(TableInfo.Index("index_conversations_profileId", false, listOf("profileId"), listOf("ASC")))
        val _infoConversations: TableInfo = TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations)
        val _existingConversations: TableInfo = TableInfo.read(db, "conversations")
        if (!_infoConversations.equals(_existingConversations)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |conversations(com.garneto.core.database.entity.Conversation).
              | Expected:
              |""".trimMargin() + _infoConversations + """
              |
              | Found:
              |""".trimMargin() + _existingConversations)
        }
        // 23 columns, 10 expected NOT NULL. Every content-related BLOB and the three delivery
        // timestamps are expected nullable.
        val _columnsMessages: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(23)
        _columnsMessages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("conversationId", TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("senderId", TableInfo.Column("senderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("content", TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("contentCiphertext", TableInfo.Column("contentCiphertext", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("contentNonce", TableInfo.Column("contentNonce", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("contentAuthTag", TableInfo.Column("contentAuthTag", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("contentType", TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("ephemeralPublicKey", TableInfo.Column("ephemeralPublicKey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("chainKey", TableInfo.Column("chainKey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("chainCounter", TableInfo.Column("chainCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("repliedToMessageId", TableInfo.Column("repliedToMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("disappearingAtMs", TableInfo.Column("disappearingAtMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("sealedSenderPublicKey", TableInfo.Column("sealedSenderPublicKey", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("isFromMe", TableInfo.Column("isFromMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("isDelivered", TableInfo.Column("isDelivered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("deliveryStatus", TableInfo.Column("deliveryStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("essentiaTag", TableInfo.Column("essentiaTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("sentAt", TableInfo.Column("sentAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("deliveredAt", TableInfo.Column("deliveredAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _columnsMessages.put("readAt", TableInfo.Column("readAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Expects messages.conversationId to reference conversations.id with CASCADE on delete,
        // matching the CREATE TABLE clause.
        _foreignKeysMessages.add(TableInfo.ForeignKey("conversations", "CASCADE", "NO ACTION", listOf("conversationId"), listOf("id")))
        val _indicesMessages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesMessages.add(TableInfo.Index("index_messages_conversationId", false, listOf("conversationId"), listOf("ASC")))
        val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
        val _existingMessages: TableInfo = TableInfo.read(db, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |messages(com.garneto.core.database.entity.Message).
              | Expected:
              |""".trimMargin() + _infoMessages + """
              |
              | Found:
              |""".trimMargin() + _existingMessages)
        }
        // 21 columns; polygonVertices is the only one expected nullable, and updatedAt is NOT NULL
        // here, unlike in conversations.
        val _columnsGeofences: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(21)
        _columnsGeofences.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("shape", TableInfo.Column("shape", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("radiusMeters", TableInfo.Column("radiusMeters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("polygonVertices", TableInfo.Column("polygonVertices", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("scheduleAlwaysOn", TableInfo.Column("scheduleAlwaysOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("scheduleDayMask", TableInfo.Column("scheduleDayMask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("scheduleStartHour", TableInfo.Column("scheduleStartHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("scheduleStartMinute", TableInfo.Column("scheduleStartMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("scheduleEndHour", TableInfo.Column("scheduleEndHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("scheduleEndMinute", TableInfo.Column("scheduleEndMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("notifyFamily", TableInfo.Column("notifyFamily", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("notifyCommunity", TableInfo.Column("notifyCommunity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("notifyAmber", TableInfo.Column("notifyAmber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGeofences.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGeofences: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        _columnsGeofences.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _indicesGeofences: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesGeofences.add(TableInfo.Index("index_geofences_profileId", false, listOf("profileId"), listOf("ASC")))
        val _infoGeofences: TableInfo = TableInfo("geofences", _columnsGeofences, _foreignKeysGeofences, _indicesGeofences)
        val _existingGeofences: TableInfo = TableInfo.read(db, "geofences")
        if (!_infoGeofences.equals(_existingGeofences)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |geofences(com.garneto.core.database.entity.GeofenceEntity).
              | Expected:
              |""".trimMargin() + _infoGeofences + """
              |
              | Found:
              |""".trimMargin() + _existingGeofences)
        }
        // 4 columns, all expected NOT NULL.
        val _columnsBiometrics: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsBiometrics.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBiometrics.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBiometrics.put("publicKey", TableInfo.Column("publicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBiometrics: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        _columnsBiometrics.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _indicesBiometrics: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesBiometrics.add(TableInfo.Index("index_biometrics_profileId", false, listOf("profileId"), listOf("ASC")))
        val _infoBiometrics: TableInfo = TableInfo("biometrics", _columnsBiometrics, _foreignKeysBiometrics, _indicesBiometrics)
        val _existingBiometrics: TableInfo = TableInfo.read(db, "biometrics")
        if (!_infoBiometrics.equals(_existingBiometrics)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |biometrics(com.garneto.core.database.entity.BiometricEntity).
              | Expected:
              |""".trimMargin() + _infoBiometrics + """
              |
              | Found:
              |""".trimMargin() + _existingBiometrics)
        }
        // 13 columns; captureId, profileId, source, imagePath and capturedAt are the five expected
        // NOT NULL.
        val _columnsFaceCaptures: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        _columnsFaceCaptures.put("captureId", TableInfo.Column("captureId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("memberId", TableInfo.Column("memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("source", TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("imagePath", TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("embedding", TableInfo.Column("embedding", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("thumbnailPath", TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("width", TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("height", TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("confidence", TableInfo.Column("confidence", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("capturedAt", TableInfo.Column("capturedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaceCaptures.put("assignedAt", TableInfo.Column("assignedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign-key set: memberId is checked only as a nullable TEXT column with no link
        // to family_members.
        val _foreignKeysFaceCaptures: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        _columnsFaceCaptures.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The memberId index and the (profileId, capturedAt) composite are both expected, with the
        // composite's columns in that order.
        val _indicesFaceCaptures: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesFaceCaptures.add(TableInfo.Index("index_face_captures_memberId", false, listOf("memberId"), listOf("ASC")))
        _indicesFaceCaptures.add(TableInfo.Index("index_face_captures_profileId_capturedAt", false, listOf("profileId", "capturedAt"), listOf("ASC", "ASC")))
        val _infoFaceCaptures: TableInfo = TableInfo("face_captures", _columnsFaceCaptures, _foreignKeysFaceCaptures, _indicesFaceCaptures)
        val _existingFaceCaptures: TableInfo = TableInfo.read(db, "face_captures")
        if (!_infoFaceCaptures.equals(_existingFaceCaptures)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |face_captures(com.garneto.core.database.entity.FaceCapture).
              | Expected:
              |""".trimMargin() + _infoFaceCaptures + """
              |
              | Found:
              |""".trimMargin() + _existingFaceCaptures)
        }
        // 21 columns; icon, locationLabel, latitude, longitude, specificDate, expectedCameraIds
        // and notes are the seven expected nullable.
        val _columnsItinerarySlots: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(21)
        _columnsItinerarySlots.put("slotId", TableInfo.Column("slotId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("memberId", TableInfo.Column("memberId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("icon", TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("locationLabel", TableInfo.Column("locationLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("dayMask", TableInfo.Column("dayMask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("startHour", TableInfo.Column("startHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("startMinute", TableInfo.Column("startMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("endHour", TableInfo.Column("endHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("endMinute", TableInfo.Column("endMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("specificDate", TableInfo.Column("specificDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("expectedCameraIds", TableInfo.Column("expectedCameraIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("alertIfAbsent", TableInfo.Column("alertIfAbsent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("alertAfterMinutes", TableInfo.Column("alertAfterMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItinerarySlots.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItinerarySlots: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _columnsItinerarySlots.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Expects memberId to reference family_members.id with CASCADE on delete.
        _foreignKeysItinerarySlots.add(TableInfo.ForeignKey("family_members", "CASCADE", "NO ACTION", listOf("memberId"), listOf("id")))
        val _indicesItinerarySlots: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesItinerarySlots.add(TableInfo.Index("index_itinerary_slots_memberId_enabled", false, listOf("memberId", "enabled"), listOf("ASC", "ASC")))
        val _infoItinerarySlots: TableInfo = TableInfo("itinerary_slots", _columnsItinerarySlots, _foreignKeysItinerarySlots, _indicesItinerarySlots)
        val _existingItinerarySlots: TableInfo = TableInfo.read(db, "itinerary_slots")
        if (!_infoItinerarySlots.equals(_existingItinerarySlots)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |itinerary_slots(com.garneto.core.database.entity.ItinerarySlot).
              | Expected:
              |""".trimMargin() + _infoItinerarySlots + """
              |
              | Found:
              |""".trimMargin() + _existingItinerarySlots)
        }
        // 13 columns; the four time fields and updatedAt are the five expected nullable, and
        // dayMask is expected NOT NULL.
        val _columnsItineraryGlobalRules: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        _columnsItineraryGlobalRules.put("ruleId", TableInfo.Column("ruleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("appliesTo", TableInfo.Column("appliesTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("dayMask", TableInfo.Column("dayMask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("startHour", TableInfo.Column("startHour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("startMinute", TableInfo.Column("startMinute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("endHour", TableInfo.Column("endHour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("endMinute", TableInfo.Column("endMinute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("action", TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItineraryGlobalRules.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItineraryGlobalRules: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        _columnsItineraryGlobalRules.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _indicesItineraryGlobalRules: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesItineraryGlobalRules.add(TableInfo.Index("index_itinerary_global_rules_profileId_enabled", false, listOf("profileId", "enabled"), listOf("ASC", "ASC")))
        val _infoItineraryGlobalRules: TableInfo = TableInfo("itinerary_global_rules", _columnsItineraryGlobalRules, _foreignKeysItineraryGlobalRules, _indicesItineraryGlobalRules)
        val _existingItineraryGlobalRules: TableInfo = TableInfo.read(db, "itinerary_global_rules")
        if (!_infoItineraryGlobalRules.equals(_existingItineraryGlobalRules)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |itinerary_global_rules(com.garneto.core.database.entity.ItineraryGlobalRule).
              | Expected:
              |""".trimMargin() + _infoItineraryGlobalRules + """
              |
              | Found:
              |""".trimMargin() + _existingItineraryGlobalRules)
        }
        // 11 columns; memberId, captureId, boundingBox and durationSeconds are the four expected
        // nullable.
        val _columnsDetectionEvents: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsDetectionEvents.put("eventId", TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEvents.put("memberId", TableInfo.Column("memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEvents.put("cameraId", TableInfo.Column("cameraId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEvents.put("profileId", TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEvents.put("captureId", TableInfo.Column("captureId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEvents.put("thumbnailPath", TableInfo.Column("thumbnailPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEvents.put("confidence", TableInfo.Column("confidence", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEvents.put("boundingBox", TableInfo.Column("boundingBox", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEvents.put("detectedAt", TableInfo.Column("detectedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEvents.put("durationSeconds", TableInfo.Column("durationSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDetectionEvents: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _columnsDetectionEvents.put("flagged", TableInfo.Column("flagged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Expects memberId to reference family_members.id with SET NULL on delete, which works
        // here because memberId is nullable.
        _foreignKeysDetectionEvents.add(TableInfo.ForeignKey("family_members", "SET NULL", "NO ACTION", listOf("memberId"), listOf("id")))
        // All three composite indices end in detectedAt, each with ASC on both columns.
        val _indicesDetectionEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(3)
        _indicesDetectionEvents.add(TableInfo.Index("index_detection_events_memberId_detectedAt", false, listOf("memberId", "detectedAt"), listOf("ASC", "ASC")))
        _indicesDetectionEvents.add(TableInfo.Index("index_detection_events_profileId_detectedAt", false, listOf("profileId", "detectedAt"), listOf("ASC", "ASC")))
        _indicesDetectionEvents.add(TableInfo.Index("index_detection_events_cameraId_detectedAt", false, listOf("cameraId", "detectedAt"), listOf("ASC", "ASC")))
        val _infoDetectionEvents: TableInfo = TableInfo("detection_events", _columnsDetectionEvents, _foreignKeysDetectionEvents, _indicesDetectionEvents)
        val _existingDetectionEvents: TableInfo = TableInfo.read(db, "detection_events")
        if (!_infoDetectionEvents.equals(_existingDetectionEvents)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |detection_events(com.garneto.core.database.entity.DetectionEvent).
              | Expected:
              |""".trimMargin() + _infoDetectionEvents + """
              |
              | Found:
              |""".trimMargin() + _existingDetectionEvents)
        }
        // presenceId is expected as INTEGER at primary-key position 1. AUTOINCREMENT is not part
        // of what TableInfo reads, so a migration that rebuilt the table without that keyword
        // would not be caught here.
        val _columnsMemberPresence: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsMemberPresence.put("presenceId", TableInfo.Column("presenceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemberPresence.put("memberId", TableInfo.Column("memberId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemberPresence.put("cameraId", TableInfo.Column("cameraId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemberPresence.put("firstSeenAt", TableInfo.Column("firstSeenAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemberPresence.put("lastSeenAt", TableInfo.Column("lastSeenAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMemberPresence: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _columnsMemberPresence.put("durationSeconds", TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Expects memberId to reference family_members.id with CASCADE on delete, like
        // itinerary_slots.
        _foreignKeysMemberPresence.add(TableInfo.ForeignKey("family_members", "CASCADE", "NO ACTION", listOf("memberId"), listOf("id")))
        val _indicesMemberPresence: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesMemberPresence.add(TableInfo.Index("index_member_presence_memberId_lastSeenAt", false, listOf("memberId", "lastSeenAt"), listOf("ASC", "ASC")))
        val _infoMemberPresence: TableInfo = TableInfo("member_presence", _columnsMemberPresence, _foreignKeysMemberPresence, _indicesMemberPresence)
        val _existingMemberPresence: TableInfo = TableInfo.read(db, "member_presence")
        if (!_infoMemberPresence.equals(_existingMemberPresence)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |member_presence(com.garneto.core.database.entity.MemberPresence).
              | Expected:
              |""".trimMargin() + _infoMemberPresence + """
              |
              | Found:
              |""".trimMargin() + _existingMemberPresence)
        }
        // Reached only when all eighteen tables matched their expected layout.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "39837b838968d7d293aac1e14de46689", "c56bc32a33661b4d037b0dcb9d43d883")
    // Combines the context and database name from the Room configuration with the callback above.
    // A null name gives an in-memory database under the framework helper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).apply {
      name(config.name)
      callback(_openCallback)
    }.build()
    // The factory from the configuration builds the helper. The callback attached above is what
    // makes it run the delegate's create, migrate, validate and open steps.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists all eighteen tables, so observed queries on any of them are refreshed after writes,
   * including messages and itinerary_global_rules, which have no DAO accessor of their own here.
   * The empty maps mean no FTS shadow tables and no views. A table added to createAllTables but
   * not to this list would never trigger invalidation, and its observers would not update.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>()
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "contratos", "reportes",
        "alerts", "community_alerts", "reputation", "family_members", "distributed_missing_persons",
        "invoices", "payment_methods", "conversations", "messages", "geofences", "biometrics",
        "face_captures", "itinerary_slots", "itinerary_global_rules", "detection_events",
        "member_presence")
  }

  /**
   * Empties every entity table but keeps the schema and room_master_table. assertNotMainThread
   * throws if it is called on the main thread, unless main-thread queries were allowed when the
   * database was built.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    // writableDatabase opens the file if it is not open yet, which runs the open callbacks above.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Starting the transaction through the base class also syncs the invalidation tracker before
      // the deletes begin.
      super.beginTransaction()
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `contratos`")
      _db.execSQL("DELETE FROM `reportes`")
      _db.execSQL("DELETE FROM `alerts`")
      _db.execSQL("DELETE FROM `community_alerts`")
      _db.execSQL("DELETE FROM `reputation`")
      _db.execSQL("DELETE FROM `family_members`")
      _db.execSQL("DELETE FROM `distributed_missing_persons`")
      _db.execSQL("DELETE FROM `invoices`")
      _db.execSQL("DELETE FROM `payment_methods`")
      _db.execSQL("DELETE FROM `conversations`")
      _db.execSQL("DELETE FROM `messages`")
      _db.execSQL("DELETE FROM `geofences`")
      _db.execSQL("DELETE FROM `biometrics`")
      _db.execSQL("DELETE FROM `face_captures`")
      _db.execSQL("DELETE FROM `itinerary_slots`")
      _db.execSQL("DELETE FROM `itinerary_global_rules`")
      _db.execSQL("DELETE FROM `detection_events`")
      _db.execSQL("DELETE FROM `member_presence`")
      // Only marks success; the commit happens in endTransaction below. If any DELETE throws, this
      // line is skipped and the whole batch rolls back.
      super.setTransactionSuccessful()
    } finally {
      // Ending the transaction through the base class lets the invalidation tracker refresh
      // observers of the emptied tables once no transaction remains open.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. When a caller has wrapped clearAllTables in an
      // outer transaction, it is skipped and the space freed by the deletes stays in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each of the sixteen DAO interfaces to the converter classes its implementation reports.
   * The base class checks these against the converters supplied when the database was built.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ContratoDao::class.java, ContratoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReporteDao::class.java, ReporteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AlertDao::class.java, AlertDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommunityAlertDao::class.java, CommunityAlertDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReputationDao::class.java, ReputationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FamilyMemberDao::class.java, FamilyMemberDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DistributedMissingPersonDao::class.java, DistributedMissingPersonDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InvoiceDao::class.java, InvoiceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PaymentMethodDao::class.java, PaymentMethodDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ConversationDao::class.java, ConversationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GeofenceDao::class.java, GeofenceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BiometricDao::class.java, BiometricDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FaceCaptureDao::class.java, FaceCaptureDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ItineraryDao::class.java, ItineraryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DetectionEventDao::class.java, DetectionEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MemberPresenceDao::class.java, MemberPresenceDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty set, since getAutoMigrations below registers no automatic migrations that would need a
   * spec.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no automatic migrations. Moving a file from an older schema version therefore depends
   * only on the migrations and fallback settings held in the configuration passed to
   * RoomOpenHelper.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the single instance held by its lazy field and creates it on the first
   * call; repeated calls return the same object.
   */
  public override fun contratoDao(): ContratoDao = _contratoDao.value

  public override fun reporteDao(): ReporteDao = _reporteDao.value

  public override fun alertDao(): AlertDao = _alertDao.value

  public override fun communityAlertDao(): CommunityAlertDao = _communityAlertDao.value

  public override fun reputationDao(): ReputationDao = _reputationDao.value

  public override fun familyMemberDao(): FamilyMemberDao = _familyMemberDao.value

  /**
   * The expression continues on the next line but follows the same pattern: one DAO object per
   * database instance.
   */
  public override fun distributedMissingPersonDao(): DistributedMissingPersonDao =
      _distributedMissingPersonDao.value

  public override fun invoiceDao(): InvoiceDao = _invoiceDao.value

  public override fun paymentMethodDao(): PaymentMethodDao = _paymentMethodDao.value

  public override fun conversationDao(): ConversationDao = _conversationDao.value

  public override fun geofenceDao(): GeofenceDao = _geofenceDao.value

  public override fun biometricDao(): BiometricDao = _biometricDao.value

  public override fun faceCaptureDao(): FaceCaptureDao = _faceCaptureDao.value

  public override fun itineraryDao(): ItineraryDao = _itineraryDao.value

  public override fun detectionEventDao(): DetectionEventDao = _detectionEventDao.value

  /**
   * Last accessor. Together with the fifteen above, it covers every DAO interface listed in
   * getRequiredTypeConverters.
   */
  public override fun memberPresenceDao(): MemberPresenceDao = _memberPresenceDao.value
}
