/*
 * Keeps camera records in a separate SQLCipher-encrypted Room file, apart from AlefDatabase, and
 * exposes it through a shared instance built on first use. The passphrase comes from the same
 * DatabaseKeyManager call, and getInstance uses the same double-checked locking.
 */
package com.garneto.core.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.entity.CameraEntity
import com.garneto.core.security.DatabaseKeyManager
import net.sqlcipher.database.SupportFactory

/**
 * This is version 1 with no migrations registered on the builder. A later version bump needs a
 * Migration added there, or Room will refuse to open existing files.
 */
@Database(
    entities = [
        CameraEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class CameraDatabase : RoomDatabase() {

    abstract fun cameraDao(): CameraDao

    companion object {
        @Volatile private var INSTANCE: CameraDatabase? = null
        private const val DB_NAME = "alef_cameras"

        fun getInstance(context: Context): CameraDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): CameraDatabase {
            val passphrase = DatabaseKeyManager.getOrCreatePassphrase(context)
            val factory = SupportFactory(passphrase)

            return Room.databaseBuilder(
                context.applicationContext,
                CameraDatabase::class.java,
                DB_NAME
            )
                .openHelperFactory(factory)
                .build()
        }
    }
}
