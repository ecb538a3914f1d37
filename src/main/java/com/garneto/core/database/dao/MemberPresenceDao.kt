/*
 * Room access to the member_presences table: insert, update and delete by entity, lookups of the
 * newest row per member or per member and camera, newest-first observable lists, and time-window
 * reads and cleanup. Every ordering is on startTime descending, so "latest" means the row with the
 * largest startTime.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.garneto.core.database.entity.MemberPresence

import kotlinx.coroutines.flow.Flow

@Dao
interface MemberPresenceDao {

    @Insert
    suspend fun insert(presence: MemberPresence)

    @Update
    suspend fun update(presence: MemberPresence)

    @Delete
    suspend fun delete(presence: MemberPresence)

    /**
     * Returns null when the member has no rows, and on a startTime tie it returns whichever row
     * SQLite yields first.
     */
    @Query("SELECT * FROM member_presences WHERE memberId = :memberId ORDER BY startTime DESC LIMIT 1")
    suspend fun getLatestByMember(memberId: String): MemberPresence?

    @Query("SELECT * FROM member_presences WHERE memberId = :memberId AND cameraId = :cameraId ORDER BY startTime DESC LIMIT 1")
    suspend fun getLatestByMemberAndCamera(memberId: String, cameraId: String): MemberPresence?

    @Query("SELECT * FROM member_presences WHERE memberId = :memberId ORDER BY startTime DESC LIMIT :limit")
    fun observeByMember(memberId: String, limit: Int = 100): Flow<List<MemberPresence>>

    @Query("SELECT * FROM member_presences WHERE cameraId = :cameraId ORDER BY startTime DESC LIMIT :limit")
    fun observeByCamera(cameraId: String, limit: Int = 100): Flow<List<MemberPresence>>

    @Query("SELECT * FROM member_presences WHERE memberId = :memberId AND startTime >= :since ORDER BY startTime DESC")
    suspend fun getByMemberSince(memberId: String, since: Long): List<MemberPresence>

    /**
     * SQL SUM gives NULL when no row matches, which is why the result is Int? rather than 0.
     */
    @Query("SELECT SUM(durationSeconds) FROM member_presences WHERE memberId = :memberId AND startTime >= :since")
    suspend fun getTotalDurationByMemberSince(memberId: String, since: Long): Int?

    @Query("DELETE FROM member_presences WHERE memberId = :memberId")
    suspend fun deleteByMember(memberId: String)

    /**
     * The comparison is strictly less-than, so a row whose startTime equals timestamp is kept.
     */
    @Query("DELETE FROM member_presences WHERE startTime < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long)
}
