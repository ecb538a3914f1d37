/*
 * Room access to profiles, where the isActive column marks the current profile. Reads come either
 * as one-shot suspend calls or as Flows that re-emit when the table changes. Switching can take
 * two steps, deactivateAll then activate, or one with switchActive.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.garneto.core.database.entity.ProfileEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {

    @Insert
    suspend fun insert(profile: ProfileEntity)

    @Update
    suspend fun update(profile: ProfileEntity)

    @Delete
    suspend fun delete(profile: ProfileEntity)

    /**
     * LIMIT 1 returns a single row even if several are flagged active, and the query does not
     * define which one.
     */
    @Query("SELECT * FROM profiles WHERE isActive = 1 LIMIT 1")
    suspend fun getActive(): ProfileEntity?

    @Query("SELECT * FROM profiles WHERE isActive = 1 LIMIT 1")
    fun getActiveFlow(): Flow<ProfileEntity?>

    @Query("SELECT * FROM profiles")
    fun getAll(): Flow<List<ProfileEntity>>

    @Query("SELECT * FROM profiles WHERE id = :id")
    suspend fun getById(id: String): ProfileEntity?

    @Query("SELECT * FROM profiles WHERE id = :id")
    fun getByIdFlow(id: String): Flow<ProfileEntity?>

    /**
     * Must run before activate(id) in the two-step switch, or the previous profile stays flagged
     * as well.
     */
    @Query("UPDATE profiles SET isActive = 0")
    suspend fun deactivateAll()

    @Query("UPDATE profiles SET isActive = 1 WHERE id = :id")
    suspend fun activate(id: String)

    // Activates the given profile and deactivates all others in one statement
    @Query("UPDATE profiles SET isActive = CASE WHEN id = :id THEN 1 ELSE 0 END")
    suspend fun switchActive(id: String)

    @Query("SELECT COUNT(*) FROM profiles")
    suspend fun count(): Int
}
