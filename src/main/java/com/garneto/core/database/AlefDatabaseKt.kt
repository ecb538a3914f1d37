/*
 * Defines the schema upgrade steps that AlefDatabase registers: each is a Migration object running
 * raw SQL to move an existing file from one version to the next, from 1 through 9. Room chains
 * them when the database opens, so each step assumes the table layout left by the steps before it.
 * Most steps only add columns, tables and indexes. Step 7→8 rebuilds four tables through temporary
 * copies so they gain foreign keys. The JvmName annotation sets the class name that Java callers
 * see for these top-level values.
 */
@file:JvmName("AlefDatabaseKt")

package com.garneto.core.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * deviceId is added as a nullable column, so existing family_members rows stay valid with NULL
 * there. New geofences rows get enabled = 1 when it is left out. The composite index lets queries
 * filtering on profileId alone, or on profileId and deviceId together, use an index. IF NOT EXISTS
 * lets these statements run where the table or index already exists.
 */
internal val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE family_members ADD COLUMN deviceId TEXT DEFAULT NULL")

        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `geofences` (
                `id` TEXT NOT NULL PRIMARY KEY,
                `profileId` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                `latitude` REAL NOT NULL,
                `longitude` REAL NOT NULL,
                `radiusMeters` REAL NOT NULL,
                `enabled` INTEGER NOT NULL DEFAULT 1,
                `createdAt` INTEGER NOT NULL
            )
        """.trimIndent())

        db.execSQL("CREATE INDEX IF NOT EXISTS `index_geofences_profileId` ON `geofences`(`profileId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_family_members_profileId_deviceId` ON `family_members`(`profileId`, `deviceId`)")
    }
}

/**
 * Rows already in contratos read back an empty string, not NULL, for privacyHash, because SQLite
 * applies the ADD COLUMN default to existing rows.
 */
internal val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE contratos ADD COLUMN privacyHash TEXT DEFAULT ''")
    }
}

/**
 * SQLite's ALTER TABLE adds one column per statement, hence two calls. As in the previous step,
 * existing rows read both version columns as empty strings.
 */
internal val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE contratos ADD COLUMN termsVersion TEXT DEFAULT ''")
        db.execSQL("ALTER TABLE contratos ADD COLUMN privacyVersion TEXT DEFAULT ''")
    }
}

/** Tabla biometrics. */
internal val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // biometrics is created without a foreign key. Nothing at the database level ties its rows
        // to a profile or removes them with one.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `biometrics` (
                `id` TEXT NOT NULL PRIMARY KEY,
                `profileId` TEXT NOT NULL,
                `publicKey` TEXT NOT NULL,
                `createdAt` INTEGER NOT NULL
            )
        """.trimIndent())
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_biometrics_profileId` ON `biometrics`(`profileId`)")
    }
}

/**
 * latitude and longitude are the only nullable columns, so an alert can be stored without a
 * position. The two indexes let queries that filter on status or sort by createdAt avoid a full
 * table scan.
 */
internal val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `alerts` (
                `alertId` TEXT NOT NULL PRIMARY KEY,
                `detectionId` TEXT NOT NULL,
                `vetoId` TEXT NOT NULL,
                `vetoSource` TEXT NOT NULL,
                `vetoPriority` INTEGER NOT NULL,
                `cameraId` TEXT NOT NULL,
                `confidence` REAL NOT NULL,
                `latitude` REAL,
                `longitude` REAL,
                `timestampNs` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL,
                `status` TEXT NOT NULL,
                `syncedAt` INTEGER NOT NULL
            )
            """.trimIndent()
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_status` ON `alerts`(`status`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_createdAt` ON `alerts`(`createdAt`)")
    }
}

internal val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Enable foreign key enforcement
        db.execSQL("PRAGMA foreign_keys = ON")

        // 1. Recreate detection_events
        db.execSQL("""
            CREATE TABLE `detection_events_tmp` (
                `eventId` TEXT NOT NULL PRIMARY KEY,
                `memberId` TEXT,
                `cameraId` TEXT NOT NULL,
                `profileId` TEXT NOT NULL,
                `captureId` TEXT,
                `thumbnailPath` TEXT NOT NULL,
                `confidence` REAL NOT NULL,
                `boundingBox` TEXT,
                `detectedAt` INTEGER NOT NULL,
                `durationSeconds` INTEGER,
                `flagged` INTEGER NOT NULL DEFAULT 0,
                FOREIGN KEY (`memberId`) REFERENCES `family_members`(`id`) ON DELETE SET NULL
            )
        """.trimIndent())
        // SELECT * copies by column position. This relies on the old detection_events having the
        // same eleven columns, in the same order, that MIGRATION_5_6 creates.
        db.execSQL("INSERT INTO detection_events_tmp SELECT * FROM detection_events")
        // SQLite cannot add a foreign key to an existing table. So the data goes into a new table,
        // the old one is dropped, and the copy takes over the old name.
        db.execSQL("DROP TABLE detection_events")
        db.execSQL("ALTER TABLE detection_events_tmp RENAME TO detection_events")
        // Indexes are dropped together with their table. They are recreated here under the same
        // names MIGRATION_5_6 used.
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_detection_events_member_time` ON `detection_events`(`memberId`, `detectedAt`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_detection_events_profile_time` ON `detection_events`(`profileId`, `detectedAt`)")

        // 2. Recreate member_presence
        db.execSQL("""
            CREATE TABLE `member_presence_tmp` (
                `presenceId` INTEGER PRIMARY KEY AUTOINCREMENT,
                `memberId` TEXT NOT NULL,
                `cameraId` TEXT NOT NULL,
                `firstSeenAt` INTEGER NOT NULL,
                `lastSeenAt` INTEGER NOT NULL,
                `durationSeconds` INTEGER NOT NULL,
                FOREIGN KEY (`memberId`) REFERENCES `family_members`(`id`) ON DELETE CASCADE
            )
        """.trimIndent())
        // Unlike the other copies, this one lists its columns, so values map by name rather than
        // by position. presenceId values are kept, and AUTOINCREMENT then continues numbering
        // above the largest copied id.
        db.execSQL("INSERT INTO member_presence_tmp (presenceId, memberId, cameraId, firstSeenAt, lastSeenAt, durationSeconds) SELECT presenceId, memberId, cameraId, firstSeenAt, lastSeenAt, durationSeconds FROM member_presence")
        db.execSQL("DROP TABLE member_presence")
        db.execSQL("ALTER TABLE member_presence_tmp RENAME TO member_presence")
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_member_presence_member` ON `member_presence`(`memberId`, `lastSeenAt`)")

        // 3. Recreate alerts
        db.execSQL("""
            CREATE TABLE `alerts_tmp` (
                `alertId` TEXT NOT NULL PRIMARY KEY,
                `detectionId` TEXT NOT NULL,
                `vetoId` TEXT NOT NULL,
                `vetoSource` TEXT NOT NULL,
                `vetoPriority` INTEGER NOT NULL,
                `cameraId` TEXT NOT NULL,
                `confidence` REAL NOT NULL,
                `latitude` REAL,
                `longitude` REAL,
                `timestampNs` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL,
                `status` TEXT NOT NULL,
                `syncedAt` INTEGER NOT NULL,
                FOREIGN KEY (`detectionId`) REFERENCES `detection_events`(`eventId`) ON DELETE SET NULL
            )
        """.trimIndent())
        // This is a positional copy again, so alerts must still have the thirteen columns from
        // MIGRATION_6_7 in their original order.
        db.execSQL("INSERT INTO alerts_tmp SELECT * FROM alerts")
        db.execSQL("DROP TABLE alerts")
        db.execSQL("ALTER TABLE alerts_tmp RENAME TO alerts")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_status` ON `alerts`(`status`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_createdAt` ON `alerts`(`createdAt`)")
        // The new index is on detectionId, the child column of the foreign key. It lets SQLite
        // find an event's alerts without a full scan when that event is deleted or its key
        // changes.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_detectionId` ON `alerts`(`detectionId`)")

        // 4. Recreate itinerary_slots
        db.execSQL("""
            CREATE TABLE `itinerary_slots_tmp` (
                `slotId` TEXT NOT NULL PRIMARY KEY,
                `memberId` TEXT NOT NULL,
                `type` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                `icon` TEXT,
                `locationLabel` TEXT,
                `latitude` REAL,
                `longitude` REAL,
                `dayMask` INTEGER NOT NULL,
                `startHour` INTEGER NOT NULL,
                `startMinute` INTEGER NOT NULL,
                `endHour` INTEGER NOT NULL,
                `endMinute` INTEGER NOT NULL,
                `specificDate` INTEGER,
                `expectedCameraIds` TEXT,
                `alertIfAbsent` INTEGER NOT NULL,
                `alertAfterMinutes` INTEGER NOT NULL,
                `notes` TEXT,
                `enabled` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                FOREIGN KEY (`memberId`) REFERENCES `family_members`(`id`) ON DELETE CASCADE
            )
        """.trimIndent())
        // This is a positional copy of all 21 columns. The rebuilt table has none of the DEFAULT
        // clauses that MIGRATION_5_6 gave to type, alertIfAbsent, alertAfterMinutes and enabled.
        // Any raw insert after this step must therefore supply those four columns.
        db.execSQL("INSERT INTO itinerary_slots_tmp SELECT * FROM itinerary_slots")
        db.execSQL("DROP TABLE itinerary_slots")
        db.execSQL("ALTER TABLE itinerary_slots_tmp RENAME TO itinerary_slots")
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_itinerary_slots_member` ON `itinerary_slots`(`memberId`, `enabled`)")
    }
}

/**
 * Existing geofences rows read back each new column's default. For example, a geofence saved
 * before this step comes out with shape 'CIRCLE', polygonVertices NULL and scheduleAlwaysOn 1. Its
 * schedule window runs from 0:00 to 23:59, notifyFamily is 1, and notifyCommunity and notifyAmber
 * are 0.
 */
internal val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE geofences ADD COLUMN category TEXT DEFAULT 'OTRO'")
        db.execSQL("ALTER TABLE geofences ADD COLUMN shape TEXT DEFAULT 'CIRCLE'")
        db.execSQL("ALTER TABLE geofences ADD COLUMN polygonVertices TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE geofences ADD COLUMN scheduleAlwaysOn INTEGER DEFAULT 1")
        db.execSQL("ALTER TABLE geofences ADD COLUMN scheduleDayMask INTEGER DEFAULT 0")
        db.execSQL("ALTER TABLE geofences ADD COLUMN scheduleStartHour INTEGER DEFAULT 0")
        db.execSQL("ALTER TABLE geofences ADD COLUMN scheduleStartMinute INTEGER DEFAULT 0")
        db.execSQL("ALTER TABLE geofences ADD COLUMN scheduleEndHour INTEGER DEFAULT 23")
        db.execSQL("ALTER TABLE geofences ADD COLUMN scheduleEndMinute INTEGER DEFAULT 59")
        db.execSQL("ALTER TABLE geofences ADD COLUMN notifyFamily INTEGER DEFAULT 1")
        db.execSQL("ALTER TABLE geofences ADD COLUMN notifyCommunity INTEGER DEFAULT 0")
        db.execSQL("ALTER TABLE geofences ADD COLUMN notifyAmber INTEGER DEFAULT 0")
        db.execSQL("ALTER TABLE geofences ADD COLUMN updatedAt INTEGER DEFAULT 0")
    }
}

/**
 * This step is declared last in the file but runs in version order, between MIGRATION_4_5 and
 * MIGRATION_6_7. It creates five tables without foreign keys; MIGRATION_7_8 later rebuilds four of
 * them to add foreign keys. Every statement uses IF NOT EXISTS, so it also runs on a file where
 * some of these objects already exist.
 */
internal val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // 1. Setup face_captures table
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `face_captures` (
                `captureId` TEXT NOT NULL PRIMARY KEY,
                `memberId` TEXT,
                `profileId` TEXT NOT NULL,
                `source` TEXT NOT NULL,
                `imagePath` TEXT NOT NULL,
                `embedding` BLOB,
                `thumbnailPath` TEXT,
                `width` INTEGER,
                `height` INTEGER,
                `confidence` REAL,
                `capturedAt` INTEGER NOT NULL,
                `assignedAt` INTEGER,
                `notes` TEXT
            )
        """.trimIndent())
        // memberId can be NULL, and the index covers those rows too. The second index lets queries
        // filtering on profileId and ordering by capturedAt avoid a scan and a separate sort.
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_face_captures_member` ON `face_captures`(`memberId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_face_captures_profile` ON `face_captures`(`profileId`, `capturedAt`)")

        // 2. Setup itinerary_slots table
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `itinerary_slots` (
                `slotId` TEXT NOT NULL PRIMARY KEY,
                `memberId` TEXT NOT NULL,
                `type` TEXT NOT NULL DEFAULT 'recurring',
                `name` TEXT NOT NULL,
                `icon` TEXT,
                `locationLabel` TEXT,
                `latitude` REAL,
                `longitude` REAL,
                `dayMask` INTEGER NOT NULL,
                `startHour` INTEGER NOT NULL,
                `startMinute` INTEGER NOT NULL,
                `endHour` INTEGER NOT NULL,
                `endMinute` INTEGER NOT NULL,
                `specificDate` INTEGER,
                `expectedCameraIds` TEXT,
                `alertIfAbsent` INTEGER NOT NULL DEFAULT 1,
                `alertAfterMinutes` INTEGER NOT NULL DEFAULT 30,
                `notes` TEXT,
                `enabled` INTEGER NOT NULL DEFAULT 1,
                `createdAt` INTEGER NOT NULL,
                `updatedAt` INTEGER NOT NULL
            )
        """.trimIndent())
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_itinerary_slots_member` ON `itinerary_slots`(`memberId`, `enabled`)")

        // 3. Setup itinerary_global_rules table
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `itinerary_global_rules` (
                `ruleId` TEXT NOT NULL PRIMARY KEY,
                `profileId` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                `appliesTo` TEXT NOT NULL,
                `dayMask` INTEGER NOT NULL,
                `startHour` INTEGER,
                `startMinute` INTEGER,
                `endHour` INTEGER,
                `endMinute` INTEGER,
                `action` TEXT NOT NULL,
                `enabled` INTEGER NOT NULL DEFAULT 1,
                `createdAt` INTEGER NOT NULL
            )
        """.trimIndent())
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_itinerary_global_rules_profile` ON `itinerary_global_rules`(`profileId`, `enabled`)")

        // 4. Setup detection_events table
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `detection_events` (
                `eventId` TEXT NOT NULL PRIMARY KEY,
                `memberId` TEXT,
                `cameraId` TEXT NOT NULL,
                `profileId` TEXT NOT NULL,
                `captureId` TEXT,
                `thumbnailPath` TEXT NOT NULL,
                `confidence` REAL NOT NULL,
                `boundingBox` TEXT,
                `detectedAt` INTEGER NOT NULL,
                `durationSeconds` INTEGER,
                `flagged` INTEGER NOT NULL DEFAULT 0
            )
        """.trimIndent())
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_detection_events_member_time` ON `detection_events`(`memberId`, `detectedAt`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_detection_events_profile_time` ON `detection_events`(`profileId`, `detectedAt`)")

        // 5. Setup member_presence table
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `member_presence` (
                `presenceId` INTEGER PRIMARY KEY AUTOINCREMENT,
                `memberId` TEXT NOT NULL,
                `cameraId` TEXT NOT NULL,
                `firstSeenAt` INTEGER NOT NULL,
                `lastSeenAt` INTEGER NOT NULL,
                `durationSeconds` INTEGER NOT NULL
            )
        """.trimIndent())
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_member_presence_member` ON `member_presence`(`memberId`, `lastSeenAt`)")
    }
}
