/*
 * Room access to the cameras table: Flow reads re-emit on every table change, suspend reads give
 * one snapshot, and writes go through insert, update or delete by entity or id.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.garneto.core.database.entity.CameraEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface CameraDao {

    /**
     * Matches the deviceId column, newest createdAt first; getByProfileSync reads the same rows
     * once, with no ORDER BY.
     */
    @Query("SELECT * FROM cameras WHERE deviceId = :deviceId ORDER BY createdAt DESC")
    fun getByProfile(deviceId: String): Flow<List<CameraEntity>>

    @Query("SELECT * FROM cameras WHERE enabled = 1 ORDER BY createdAt DESC")
    fun getEnabled(): Flow<List<CameraEntity>>

    @Query("SELECT * FROM cameras WHERE id = :id")
    suspend fun getById(id: String): CameraEntity?

    @Query("SELECT * FROM cameras WHERE id = :id")
    fun getByIdFlow(id: String): Flow<CameraEntity?>

    @Query("SELECT * FROM cameras WHERE deviceId = :profileId")
    suspend fun getByProfileSync(profileId: String): List<CameraEntity>

    @Query("SELECT * FROM cameras ORDER BY createdAt DESC")
    fun observeAll(): Flow<List<CameraEntity>>

    /**
     * With REPLACE, a camera whose primary key already exists overwrites the old row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(camera: CameraEntity)

    /**
     * Matches on primary key; when no row matches, nothing changes.
     */
    @Update
    suspend fun update(camera: CameraEntity)

    @Delete
    suspend fun delete(camera: CameraEntity)

    @Query("DELETE FROM cameras WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT COUNT(*) FROM cameras WHERE deviceId = :profileId")
    suspend fun countByProfile(profileId: String): Int

    @Query("SELECT COUNT(*) FROM cameras")
    suspend fun count(): Int
}
