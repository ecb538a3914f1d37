/*
 * Declares the encrypted Room database that holds only ProfileEntity rows at schema version 1, and
 * hands out one instance per process. getInstance uses double-checked locking on the companion
 * object, so concurrent first calls build only one database. buildDatabase opens the file through
 * a SQLCipher SupportFactory keyed with the passphrase from DatabaseKeyManager.
 */
package com.garneto.core.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.security.DatabaseKeyManager

import net.sqlcipher.database.SupportFactory

/**
 * Base de données principale — chiffrée par SQLCipher
 * Profils uniquement
 */
@Database(
    entities = [ProfileEntity::class],
    version = 1,
    exportSchema = false
)
abstract class ProfileDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao

    companion object {
        private const val DB_NAME = "alef_profiles"

        /**
         * Volatile, so a thread that reads it outside the lock sees a fully published instance.
         */
        @Volatile private var INSTANCE: ProfileDatabase? = null

        fun getInstance(context: Context): ProfileDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        private fun buildDatabase(context: Context): ProfileDatabase {
            // The same passphrase must come back on every run, otherwise the existing file cannot
            // be decrypted.
            val passphrase = DatabaseKeyManager.getOrCreatePassphrase(context)
            val factory = SupportFactory(passphrase)

            // The application context avoids holding on to whatever context the caller passed.
            return Room.databaseBuilder(
                context.applicationContext,
                ProfileDatabase::class.java,
                DB_NAME
            )
                .openHelperFactory(factory)
                .build()
        }
    }
}
