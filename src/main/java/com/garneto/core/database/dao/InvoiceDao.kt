/*
 * Room access to invoices per profile, newest invoiceDate first, as a live Flow or a one-time
 * list; delete removes a row by id.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.garneto.core.database.entity.Invoice

import kotlinx.coroutines.flow.Flow

@Dao
interface InvoiceDao {

    /**
     * The default abort strategy applies: reusing an id throws.
     */
    @Insert
    suspend fun insert(invoice: Invoice)

    @Query("SELECT * FROM invoices WHERE profileId = :profileId ORDER BY invoiceDate DESC")
    fun observeByProfile(profileId: String): Flow<List<Invoice>>

    @Query("SELECT * FROM invoices WHERE profileId = :profileId ORDER BY invoiceDate DESC")
    suspend fun getByProfile(profileId: String): List<Invoice>

    @Query("DELETE FROM invoices WHERE id = :id")
    suspend fun delete(id: String)
}
