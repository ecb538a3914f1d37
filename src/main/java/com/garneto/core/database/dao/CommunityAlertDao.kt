/*
 * Room access to community_alerts; a row is active while its expiresAt is later than the now the
 * caller binds.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.garneto.core.database.entity.CommunityAlert

import kotlinx.coroutines.flow.Flow

@Dao
interface CommunityAlertDao {

    /**
     * now stays fixed for the life of the Flow, so alerts that expire later remain in every
     * emission until the caller subscribes again with a newer now.
     */
    @Query("SELECT * FROM community_alerts WHERE expiresAt > :now ORDER BY createdAt DESC")
    fun observeActive(now: Long): Flow<List<CommunityAlert>>

    /**
     * The box is inclusive: latMin 40.0 and latMax 40.2 keep a row at 40.2, and lngMin above
     * lngMax matches nothing.
     */
    @Query("SELECT * FROM community_alerts WHERE expiresAt > :now AND latitude BETWEEN :latMin AND :latMax AND longitude BETWEEN :lngMin AND :lngMax")
    suspend fun getNearby(latMin: Double, latMax: Double, lngMin: Double, lngMax: Double, now: Long): List<CommunityAlert>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(alert: CommunityAlert)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(alerts: List<CommunityAlert>)

    @Query("SELECT COUNT(*) FROM community_alerts WHERE alertType = :type AND expiresAt > :now")
    suspend fun countActiveByType(type: String, now: Long): Int

    /**
     * A row whose expiresAt equals now is neither active nor deleted.
     */
    @Query("DELETE FROM community_alerts WHERE expiresAt < :now")
    suspend fun deleteExpired(now: Long)
}
