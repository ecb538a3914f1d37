/*
 * Room access to the alerts table: Flow queries re-emit newest-first lists whenever the table
 * changes, and suspend calls insert, count by status and prune by createdAt.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.garneto.core.database.entity.AlertEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface AlertDao {

    @Query("SELECT * FROM alerts ORDER BY createdAt DESC LIMIT :limit")
    fun observeRecent(limit: Int = 50): Flow<List<AlertEntity>>

    @Query("SELECT * FROM alerts WHERE status = :status ORDER BY createdAt DESC")
    fun observeByStatus(status: String): Flow<List<AlertEntity>>

    @Insert
    suspend fun insertAll(alerts: List<AlertEntity>)

    @Query("SELECT COUNT(*) FROM alerts WHERE status = :status")
    suspend fun countByStatus(status: String): Int

    /**
     * Only strictly older rows go: a row whose createdAt equals timestamp is kept.
     */
    @Query("DELETE FROM alerts WHERE createdAt < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long)
}
