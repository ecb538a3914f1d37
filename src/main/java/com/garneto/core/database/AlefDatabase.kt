/*
 * Declares the Room database that stores eighteen entity tables in one SQLCipher-encrypted file
 * and gives the app a single shared instance of it. Callers go through getInstance, which builds
 * the database once with a passphrase from DatabaseKeyManager and returns the same object
 * afterwards. Opening a file written at an older schema runs the migration chain from
 * AlefDatabaseKt step by step up to version 9.
 */
package com.garneto.core.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garneto.core.database.dao.AlertDao
import com.garneto.core.database.dao.BiometricDao
import com.garneto.core.database.dao.CommunityAlertDao
import com.garneto.core.database.dao.ContratoDao
import com.garneto.core.database.dao.ConversationDao
import com.garneto.core.database.dao.DetectionEventDao
import com.garneto.core.database.dao.DistributedMissingPersonDao
import com.garneto.core.database.dao.FaceCaptureDao
import com.garneto.core.database.dao.FamilyMemberDao
import com.garneto.core.database.dao.GeofenceDao
import com.garneto.core.database.dao.InvoiceDao
import com.garneto.core.database.dao.ItineraryDao
import com.garneto.core.database.dao.MemberPresenceDao
import com.garneto.core.database.dao.PaymentMethodDao
import com.garneto.core.database.dao.ReporteDao
import com.garneto.core.database.dao.ReputationDao
import com.garneto.core.database.entity.AlertEntity
import com.garneto.core.database.entity.BiometricEntity
import com.garneto.core.database.entity.CommunityAlert
import com.garneto.core.database.entity.Contrato
import com.garneto.core.database.entity.Conversation
import com.garneto.core.database.entity.DetectionEvent
import com.garneto.core.database.entity.DistributedMissingPerson
import com.garneto.core.database.entity.FaceCapture
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.database.entity.GeofenceEntity
import com.garneto.core.database.entity.Invoice
import com.garneto.core.database.entity.ItineraryGlobalRule
import com.garneto.core.database.entity.ItinerarySlot
import com.garneto.core.database.entity.MemberPresence
import com.garneto.core.database.entity.Message
import com.garneto.core.database.entity.PaymentMethod
import com.garneto.core.database.entity.Reporte
import com.garneto.core.database.entity.Reputation
import com.garneto.core.security.DatabaseKeyManager
import net.sqlcipher.database.SupportFactory

/**
 * version must equal the highest end version among the registered migrations, because only
 * downgrades fall back to a destructive rebuild. Raising it without adding a Migration makes Room
 * fail when it opens an existing file. exportSchema = false means no schema JSON is written, so
 * migrations cannot be checked against exported schemas.
 */
@Database(
    entities = [
        FamilyMember::class,
        Message::class,
        Contrato::class,
        BiometricEntity::class,
        AlertEntity::class,
        Reporte::class,
        GeofenceEntity::class,
        CommunityAlert::class,
        DistributedMissingPerson::class,
        Conversation::class,
        Invoice::class,
        PaymentMethod::class,
        Reputation::class,
        FaceCapture::class,
        ItinerarySlot::class,
        ItineraryGlobalRule::class,
        DetectionEvent::class,
        MemberPresence::class
    ],
    version = 9,
    exportSchema = false
)
abstract class AlefDatabase : RoomDatabase() {

    /**
     * Room generates the bodies of these getters, and each one returns a DAO bound to this
     * database instance.
     */
    abstract fun familyMemberDao(): FamilyMemberDao
    abstract fun contratoDao(): ContratoDao

    abstract fun biometricDao(): BiometricDao
    abstract fun alertDao(): AlertDao
    abstract fun reporteDao(): ReporteDao
    abstract fun geofenceDao(): GeofenceDao
    abstract fun communityAlertDao(): CommunityAlertDao
    abstract fun distributedMissingPersonDao(): DistributedMissingPersonDao
    abstract fun conversationDao(): ConversationDao
    abstract fun invoiceDao(): InvoiceDao
    abstract fun paymentMethodDao(): PaymentMethodDao
    abstract fun reputationDao(): ReputationDao
    abstract fun faceCaptureDao(): FaceCaptureDao
    abstract fun itineraryDao(): ItineraryDao
    abstract fun detectionEventDao(): DetectionEventDao
    abstract fun memberPresenceDao(): MemberPresenceDao

    companion object {
        /**
         * Volatile makes a reference written inside the synchronized block visible to threads that
         * read it on the unlocked fast path.
         */
        @Volatile private var INSTANCE: AlefDatabase? = null
        private const val DB_NAME = "alef_db"

        /**
         * The unlocked read returns the cached instance. On first use, the second null check
         * inside the lock stops two threads that both saw null from each building a database. Only
         * the first caller's context is used, and later contexts are ignored.
         */
        fun getInstance(context: Context): AlefDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AlefDatabase {
            // The passphrase is fetched only when the database is first built. SupportFactory
            // passes it to SQLCipher, so the file named DB_NAME is opened encrypted.
            val passphrase = DatabaseKeyManager.getOrCreatePassphrase(context)
            val factory = SupportFactory(passphrase)

            // applicationContext keeps the singleton from holding on to an Activity. Room picks
            // migrations by their start and end versions, not by list order, so a version 5 file
            // runs 5→6, 6→7, 7→8 and 8→9 in turn. A file with a version above 9 is wiped and
            // recreated instead of failing.
            return Room.databaseBuilder(
                context.applicationContext,
                AlefDatabase::class.java,
                DB_NAME
            )
                .openHelperFactory(factory)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4,
                              MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
        }
    }
}
