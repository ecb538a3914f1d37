package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.garneto.core.database.entity.FamilyMember

import kotlinx.coroutines.flow.Flow

@Dao
interface FamilyMemberDao {

    /**
     * The @Query names deviceId and displayName (no such column); FamilyMemberDao_Impl, written for this build,
     * runs `profileId = ? ORDER BY name` (binary collation: uppercase names before lowercase ones).
     */
    @Query("SELECT * FROM family_members WHERE deviceId = :profileId ORDER BY displayName")
    fun observeByProfile(profileId: String): Flow<List<FamilyMember>>

    @Query("SELECT * FROM family_members WHERE deviceId = :profileId ORDER BY displayName")
    suspend fun getByProfile(profileId: String): List<FamilyMember>

    /**
     * Every member across all devices and profiles, in no defined order.
     */
    @Query("SELECT * FROM family_members")
    suspend fun getAllSync(): List<FamilyMember>

    @Query("SELECT * FROM family_members WHERE id = :id")
    suspend fun getById(id: String): FamilyMember?

    @Insert
    suspend fun insert(member: FamilyMember)

    @Update
    suspend fun update(member: FamilyMember)

    @Delete
    suspend fun delete(member: FamilyMember)

    /**
     * The @Query names deviceId; FamilyMemberDao_Impl counts by profileId, matching observeByProfile.
     */
    @Query("SELECT COUNT(*) FROM family_members WHERE deviceId = :profileId")
    suspend fun countByProfile(profileId: String): Int

    @Query("SELECT * FROM family_members WHERE profileId = :profileId AND deviceId = :deviceId ORDER BY displayName")
    fun observeByProfileAndDevice(profileId: String, deviceId: String): Flow<List<FamilyMember>>

    @Query("SELECT COUNT(*) FROM family_members WHERE profileId = :profileId AND deviceId = :deviceId")
    suspend fun countByProfileAndDevice(profileId: String, deviceId: String): Int
}
