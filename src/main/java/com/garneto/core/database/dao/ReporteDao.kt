/*
 * Room access to reportes, with inserts, recent and per-camera reads, and sync bookkeeping through
 * isSynced and syncedAt.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.garneto.core.database.entity.Reporte

import kotlinx.coroutines.flow.Flow

@Dao
interface ReporteDao {

    @Insert
    suspend fun insert(reporte: Reporte)

    /**
     * Uses the default abort strategy, so one duplicate id rejects the whole list.
     */
    @Insert
    suspend fun insertAll(reportes: List<Reporte>)

    @Query("SELECT * FROM reportes WHERE id = :id")
    suspend fun getById(id: String): Reporte?

    @Query("SELECT * FROM reportes ORDER BY createdAt DESC LIMIT :limit")
    fun observeRecent(limit: Int = 50): Flow<List<Reporte>>

    @Query("SELECT * FROM reportes WHERE cameraId = :cameraId ORDER BY createdAt DESC LIMIT :limit")
    suspend fun getByCamera(cameraId: String, limit: Int = 100): List<Reporte>

    /**
     * Returns the oldest unsynced rows first, at most 50; once each of them has gone through
     * markSynced, the next call returns the following batch.
     */
    @Query("SELECT * FROM reportes WHERE isSynced = 0 ORDER BY createdAt ASC LIMIT 50")
    suspend fun getUnsynced(): List<Reporte>

    @Query("UPDATE reportes SET isSynced = 1, syncedAt = :syncedAt WHERE id = :id")
    suspend fun markSynced(id: String, syncedAt: Long)

    /**
     * Counts rows with requiresVeto = 1 created at or after since.
     */
    @Query("SELECT COUNT(*) FROM reportes WHERE requiresVeto = 1 AND createdAt >= :since")
    suspend fun countVetadosSince(since: Long): Int

    @Query("SELECT COUNT(*) FROM reportes WHERE cameraId = :cameraId AND createdAt >= :since")
    suspend fun countByCameraSince(cameraId: String, since: Long): Int
}
