/*
 * Room access to distributed_missing_persons. Every read except getById sees only rows whose
 * status is 'ACTIVE', so setting any other status through updateStatus hides a row from those
 * reads while getById still returns it.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.garneto.core.database.entity.DistributedMissingPerson

import kotlinx.coroutines.flow.Flow

@Dao
interface DistributedMissingPersonDao {

    /**
     * Rows come newest receivedAt first; getAllActive reads the same rows once, unordered.
     */
    @Query("SELECT * FROM distributed_missing_persons WHERE status = 'ACTIVE' ORDER BY receivedAt DESC")
    fun observeAll(): Flow<List<DistributedMissingPerson>>

    @Query("SELECT * FROM distributed_missing_persons WHERE status = 'ACTIVE'")
    suspend fun getAllActive(): List<DistributedMissingPerson>

    @Query("SELECT * FROM distributed_missing_persons WHERE id = :id")
    suspend fun getById(id: String): DistributedMissingPerson?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(person: DistributedMissingPerson)

    /**
     * With REPLACE, an incoming row whose primary key already exists deletes and replaces the
     * stored row, status included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(persons: List<DistributedMissingPerson>)

    /**
     * Matches on primary key and rewrites every column.
     */
    @Update
    suspend fun update(person: DistributedMissingPerson)

    /**
     * The status string is stored as given; only 'ACTIVE' keeps a row visible to the filtered
     * reads.
     */
    @Query("UPDATE distributed_missing_persons SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: String, status: String)

    /**
     * Deletes every row, whatever its status.
     */
    @Query("DELETE FROM distributed_missing_persons")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM distributed_missing_persons WHERE status = 'ACTIVE'")
    suspend fun countActive(): Int

    /**
     * Exact match on encryptedFaceId among active rows. If several match, one is returned in
     * no defined order.
     */
    @Query("SELECT * FROM distributed_missing_persons WHERE distributedFaceBlob = :hash AND status = 'ACTIVE'")
    suspend fun getByEncryptedFaceId(hash: String): DistributedMissingPerson?

    @Query("DELETE FROM distributed_missing_persons WHERE expiresAt < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long)
}
