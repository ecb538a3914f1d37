/*
 * Room access to detection_events, read by profile, camera, member or time. Every list is newest
 * timestamp first, Flow variants re-emit when the table changes, and single-row reads return null
 * when nothing matches.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.garneto.core.database.entity.DetectionEvent

import kotlinx.coroutines.flow.Flow

@Dao
interface DetectionEventDao {

    /**
     * limit defaults to 100 rows; observeByCamera and observeByMember use the same default.
     */
    @Query("SELECT * FROM detection_events WHERE profileId = :profileId ORDER BY timestamp DESC LIMIT :limit")
    fun observeRecent(profileId: String, limit: Int = 100): Flow<List<DetectionEvent>>

    /**
     * since is bound once, so the window does not slide: events at or after that instant keep
     * appearing in later emissions.
     */
    @Query("SELECT * FROM detection_events WHERE timestamp >= :since ORDER BY timestamp DESC")
    fun observeSince(since: Long): Flow<List<DetectionEvent>>

    @Insert
    suspend fun insert(event: DetectionEvent)

    @Insert
    suspend fun insertAll(events: List<DetectionEvent>)

    @Query("SELECT * FROM detection_events WHERE cameraId = :cameraId ORDER BY timestamp DESC LIMIT :limit")
    fun observeByCamera(cameraId: String, limit: Int = 100): Flow<List<DetectionEvent>>

    @Query("SELECT * FROM detection_events WHERE memberId = :memberId ORDER BY timestamp DESC LIMIT :limit")
    fun observeByMember(memberId: String, limit: Int = 100): Flow<List<DetectionEvent>>

    /**
     * The test is >= since, so an event exactly at since counts, as it does in both count queries
     * below.
     */
    @Query("SELECT * FROM detection_events WHERE memberId = :memberId AND timestamp >= :since ORDER BY timestamp DESC LIMIT 1")
    suspend fun getLatestByMemberSince(memberId: String, since: Long): DetectionEvent?

    @Query("SELECT COUNT(*) FROM detection_events WHERE cameraId = :cameraId AND timestamp >= :since")
    suspend fun countByCameraSince(cameraId: String, since: Long): Int

    @Query("SELECT COUNT(*) FROM detection_events WHERE memberId = :memberId AND timestamp >= :since")
    suspend fun countByMemberSince(memberId: String, since: Long): Int

    @Query("SELECT * FROM detection_events WHERE id = :id")
    suspend fun getById(id: String): DetectionEvent?

    @Delete
    suspend fun delete(event: DetectionEvent)

    /**
     * BETWEEN is inclusive: start 1000 and end 2000 keep events timestamped at 1000 and at 2000.
     */
    @Query("SELECT * FROM detection_events WHERE profileId = :profileId AND timestamp BETWEEN :start AND :end ORDER BY timestamp DESC")
    fun observeByProfileAndTimeRange(profileId: String, start: Long, end: Long): Flow<List<DetectionEvent>>

    /**
     * Only strictly older events go: an event timestamped exactly at the cutoff is kept.
     */
    @Query("DELETE FROM detection_events WHERE timestamp < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long)

    @Query("DELETE FROM detection_events WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * Room binds the Boolean as 1 or 0.
     */
    @Query("UPDATE detection_events SET isFlagged = :flagged WHERE id = :id")
    suspend fun setFlagged(id: String, flagged: Boolean)
}
