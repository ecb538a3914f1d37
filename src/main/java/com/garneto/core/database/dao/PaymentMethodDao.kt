/*
 * Room access to payment_methods, grouped by profileId, where isDefault marks the preferred entry.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.garneto.core.database.entity.PaymentMethod

import kotlinx.coroutines.flow.Flow

@Dao
interface PaymentMethodDao {

    @Insert
    suspend fun insert(method: PaymentMethod)

    @Delete
    suspend fun delete(method: PaymentMethod)

    /**
     * The default comes first, because isDefault DESC puts 1 before 0, and the rest follow oldest
     * first.
     */
    @Query("SELECT * FROM payment_methods WHERE profileId = :profileId ORDER BY isDefault DESC, createdAt ASC")
    fun observeByProfile(profileId: String): Flow<List<PaymentMethod>>

    /**
     * Resets the flag for all of the profile's methods and marks none as default.
     */
    @Query("UPDATE payment_methods SET isDefault = 0 WHERE profileId = :profileId")
    suspend fun clearDefaults(profileId: String)
}
