/*
 * Room access to geofences grouped by profileId; inserts replace rows with the same primary key,
 * and deleteAllByProfile clears one profile's set.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.garneto.core.database.entity.GeofenceEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface GeofenceDao {

    @Query("SELECT * FROM geofences WHERE profileId = :profileId ORDER BY createdAt DESC")
    fun getByProfile(profileId: String): Flow<List<GeofenceEntity>>

    /**
     * Only rows with enabled = 1 are returned; there is no ORDER BY, so unlike getByProfile the
     * list order is not defined.
     */
    @Query("SELECT * FROM geofences WHERE profileId = :profileId AND enabled = 1")
    fun getEnabledByProfile(profileId: String): Flow<List<GeofenceEntity>>

    @Query("SELECT * FROM geofences WHERE id = :id")
    suspend fun getById(id: String): GeofenceEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(geofence: GeofenceEntity)

    /**
     * REPLACE applies row by row: listed geofences with existing ids overwrite the stored ones,
     * and the rest are added.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(geofences: List<GeofenceEntity>)

    /**
     * Matches on primary key; an absent geofence changes nothing.
     */
    @Update
    suspend fun update(geofence: GeofenceEntity)

    @Delete
    suspend fun delete(geofence: GeofenceEntity)

    @Query("DELETE FROM geofences WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM geofences WHERE profileId = :profileId")
    suspend fun deleteAllByProfile(profileId: String)

    @Query("SELECT COUNT(*) FROM geofences WHERE profileId = :profileId")
    suspend fun countByProfile(profileId: String): Int
}
