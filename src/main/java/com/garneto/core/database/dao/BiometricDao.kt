/*
 * Room access to family_biometrics rows. Every per-profile call matches its profileId argument
 * against the memberId column, and reads by id return null when no row matches.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.garneto.core.database.entity.BiometricEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface BiometricDao {

    /**
     * Lists one profile's biometrics, newest first.
     */
    @Query("SELECT * FROM family_biometrics WHERE memberId = :profileId ORDER BY addedAt DESC")
    fun observeByProfile(profileId: String): Flow<List<BiometricEntity>>

    @Query("SELECT * FROM family_biometrics WHERE id = :id")
    suspend fun getById(id: String): BiometricEntity?

    @Insert
    suspend fun insert(biometric: BiometricEntity)

    @Query("DELETE FROM family_biometrics WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * Counts the same memberId group that observeByProfile lists and deleteByProfile removes.
     */
    @Query("SELECT COUNT(*) FROM family_biometrics WHERE memberId = :profileId")
    suspend fun countByProfile(profileId: String): Int

    @Query("DELETE FROM family_biometrics WHERE memberId = :profileId")
    suspend fun deleteByProfile(profileId: String)
}
