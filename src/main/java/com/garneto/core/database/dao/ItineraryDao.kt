/*
 * Room access to two tables: itinerary_slots, read per member in start date then start time order,
 * and itinerary_global_rules, read per profile. Each table has its own insert, update, delete and
 * id lookup.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.garneto.core.database.entity.ItineraryGlobalRule
import com.garneto.core.database.entity.ItinerarySlot

import kotlinx.coroutines.flow.Flow

@Dao
interface ItineraryDao {

    /**
     * The default abort strategy applies: a duplicate id throws.
     */
    @Insert
    suspend fun insertSlot(slot: ItinerarySlot)

    @Query("SELECT * FROM itinerary_slots WHERE memberId = :memberId ORDER BY startDate ASC, startTime ASC")
    fun observeByMember(memberId: String): Flow<List<ItinerarySlot>>

    /**
     * Each id in memberIds is bound separately, and slots from all listed members merge into one
     * timeline sorted by startDate, then startTime.
     */
    @Query("SELECT * FROM itinerary_slots WHERE memberId IN (:memberIds) ORDER BY startDate ASC, startTime ASC")
    fun observeByMembers(memberIds: List<String>): Flow<List<ItinerarySlot>>

    @Query("SELECT * FROM itinerary_slots WHERE memberId = :memberId ORDER BY startDate ASC, startTime ASC")
    suspend fun getSlotsByMember(memberId: String): List<ItinerarySlot>

    @Query("SELECT * FROM itinerary_slots WHERE id = :id")
    suspend fun getSlotById(id: String): ItinerarySlot?

    @Update
    suspend fun updateSlot(slot: ItinerarySlot)

    @Delete
    suspend fun deleteSlot(slot: ItinerarySlot)

    @Query("DELETE FROM itinerary_slots WHERE id = :id")
    suspend fun deleteSlotById(id: String)

    /**
     * Room stores the Boolean as 1 or 0.
     */
    @Query("UPDATE itinerary_slots SET enabled = :enabled WHERE id = :id")
    suspend fun setSlotEnabled(id: String, enabled: Boolean)

    /**
     * Only ONE_TIME slots whose startDate is strictly before date are deleted; recurring slots
     * stay, whatever their dates.
     */
    @Query("DELETE FROM itinerary_slots WHERE recurrence = 'ONE_TIME' AND startDate < :date")
    suspend fun deleteExpiredOneTimeSlots(date: Long)

    @Insert
    suspend fun insertGlobalRule(rule: ItineraryGlobalRule)

    /**
     * There is no ORDER BY, so the order of the rules is not defined.
     */
    @Query("SELECT * FROM itinerary_global_rules WHERE profileId = :profileId")
    fun observeGlobalRulesByProfile(profileId: String): Flow<List<ItineraryGlobalRule>>

    @Update
    suspend fun updateGlobalRule(rule: ItineraryGlobalRule)

    @Delete
    suspend fun deleteGlobalRule(rule: ItineraryGlobalRule)

    @Query("DELETE FROM itinerary_global_rules WHERE id = :id")
    suspend fun deleteGlobalRuleById(id: String)

    @Query("SELECT * FROM itinerary_global_rules WHERE id = :id")
    suspend fun getGlobalRuleById(id: String): ItineraryGlobalRule?
}
