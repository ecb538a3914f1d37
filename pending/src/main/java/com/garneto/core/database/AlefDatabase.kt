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
import com.garneto.core.security.DatabaseKeyManager
import net.sqlcipher.database.SupportFactory

/**
 * Every entity listed here becomes a table that Room checks against the schema on open. The
 * version must equal the end version of the last migration in the chain.
 */
@Database(
    entities = [
        FamilyMemberEntity::class,
        PerfilEntity::class,
        CamaraEntity::class,
        AlertaEntity::class,
        SubscripcionEntity::class,
        ContratoEntity::class,
        BiometricEntity::class,
        AlertEntity::class,
        ReportEntity::class,
        GeofenceEntity::class,
        CommunityAlertEntity::class,
        DistributedMissingPersonEntity::class,
        ConversationEntity::class,
        InvoiceEntity::class,
        PaymentMethodEntity::class,
        ReputationEntity::class,
        FaceCaptureEntity::class,
        ItinerarySlotEntity::class,
        ItineraryGlobalRuleEntity::class,
        DetectionEventEntity::class,
        MemberPresenceEntity::class
    ],
    version = 9,
    exportSchema = false
)
abstract class AlefDatabase : RoomDatabase() {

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
        @Volatile private var INSTANCE: AlefDatabase? = null
        private const val DB_NAME = "alef_db"

        /**
         * The volatile read skips the lock once the database is built. The second check inside the
         * lock stops two threads from building and opening the file twice.
         */
        fun getInstance(context: Context): AlefDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AlefDatabase {
            // A SQLCipher file opens only with the passphrase it was created with, so this must
            // return the same bytes on every launch or existing data becomes unreadable.
            val passphrase = DatabaseKeyManager.getOrCreatePassphrase(context)
            val factory = SupportFactory(passphrase)

            // The application context keeps the singleton from holding an Activity. Room chooses
            // migrations by their start and end versions, not list order. An upgrade with a gap in
            // the chain throws on open, while a downgrade deletes every table.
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
