/*
 * Room access to reputation rows looked up by the userId column, which callers pass as deviceId.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.garneto.core.database.entity.Reputation

import kotlinx.coroutines.flow.Flow

@Dao
interface ReputationDao {
    
    @Query("SELECT * FROM reputation WHERE userId = :deviceId")
    suspend fun getByDevice(deviceId: String): Reputation?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reputation: Reputation)
    
    @Update
    suspend fun update(reputation: Reputation)
    
    @Query("SELECT * FROM reputation WHERE userId = :deviceId")
    fun observe(deviceId: String): Flow<Reputation?>
    
    /**
     * Overwrites score with the given value and adds reportCount to totalDetections, so 10 plus 3
     * gives 13, and writes timestamp into decayedAt. It changes nothing if no row has that userId,
     * so the row must be inserted first.
     */
    @Query("UPDATE reputation SET score = :score, totalDetections = totalDetections + :reportCount, decayedAt = :timestamp WHERE userId = :deviceId")
    suspend fun recordReport(deviceId: String, reportCount: Int, score: Float, timestamp: Long)
    
    @Query("SELECT AVG(score) FROM reputation")
    suspend fun getAverageScore(): Float?
}
