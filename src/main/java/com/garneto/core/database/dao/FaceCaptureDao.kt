/*
 * Room access to face_captures. Each capture belongs to a profile and, once assigned, to a member;
 * a NULL memberId marks it unassigned, and assignToMember and unassign move it between those
 * states. The createdAt column drives both ordering and pruning.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.garneto.core.database.entity.FaceCapture

import kotlinx.coroutines.flow.Flow

@Dao
interface FaceCaptureDao {

    /**
     * The default abort strategy applies: a duplicate id throws.
     */
    @Insert
    suspend fun insert(capture: FaceCapture)

    @Insert
    suspend fun insertAll(captures: List<FaceCapture>)

    @Query("SELECT * FROM face_captures WHERE memberId = :memberId ORDER BY createdAt DESC")
    fun observeByMember(memberId: String): Flow<List<FaceCapture>>

    @Query("SELECT * FROM face_captures WHERE profileId = :profileId ORDER BY createdAt DESC")
    fun observeByProfile(profileId: String): Flow<List<FaceCapture>>

    /**
     * Gives the same rows as getUnassigned, re-emitted whenever face_captures changes.
     */
    @Query("SELECT * FROM face_captures WHERE profileId = :profileId AND memberId IS NULL ORDER BY createdAt DESC")
    fun observeUnassigned(profileId: String): Flow<List<FaceCapture>>

    @Query("SELECT * FROM face_captures WHERE id = :id")
    suspend fun getById(id: String): FaceCapture?

    @Query("SELECT * FROM face_captures WHERE memberId = :memberId ORDER BY createdAt DESC")
    suspend fun getByMember(memberId: String): List<FaceCapture>

    @Query("SELECT * FROM face_captures WHERE profileId = :profileId AND memberId IS NULL ORDER BY createdAt DESC")
    suspend fun getUnassigned(profileId: String): List<FaceCapture>

    @Query("SELECT * FROM face_captures WHERE memberId = :memberId ORDER BY createdAt DESC LIMIT 1")
    suspend fun getLatestByMember(memberId: String): FaceCapture?

    @Query("SELECT COUNT(*) FROM face_captures WHERE memberId = :memberId")
    suspend fun countByMember(memberId: String): Int

    @Update
    suspend fun update(capture: FaceCapture)

    /**
     * This also overwrites createdAt with timestamp, so the capture rises to the top of the
     * member's lists and its age for deleteOlderThan restarts from that value.
     */
    @Query("UPDATE face_captures SET memberId = :memberId, createdAt = :timestamp WHERE id = :captureId")
    suspend fun assignToMember(captureId: String, memberId: String, timestamp: Long)

    /**
     * Leaves createdAt as set by insert or by the last assignToMember.
     */
    @Query("UPDATE face_captures SET memberId = NULL WHERE id = :id")
    suspend fun unassign(id: String)

    @Delete
    suspend fun delete(capture: FaceCapture)

    @Query("DELETE FROM face_captures WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * Only strictly older captures go, assigned and unassigned alike.
     */
    @Query("DELETE FROM face_captures WHERE createdAt < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long)
}
