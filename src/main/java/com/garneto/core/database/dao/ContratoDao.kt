/*
 * Room access to accepted contracts: a profile has accepted once any contratos row carries its
 * profileId, and its newest row by aceptadoAt is its latest contract.
 */
package com.garneto.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.garneto.core.database.entity.Contrato

import kotlinx.coroutines.flow.Flow

@Dao
interface ContratoDao {

    /**
     * The default conflict strategy aborts, so inserting an existing id throws.
     */
    @Insert
    suspend fun insert(contrato: Contrato)

    @Query("SELECT * FROM contratos WHERE id = :id")
    suspend fun getById(id: String): Contrato?

    @Query("SELECT * FROM contratos WHERE profileId = :profileId ORDER BY aceptadoAt DESC LIMIT 1")
    suspend fun getLatestByProfile(profileId: String): Contrato?

    @Query("SELECT EXISTS(SELECT 1 FROM contratos WHERE profileId = :profileId)")
    suspend fun hasAcceptedContract(profileId: String): Boolean

    /**
     * EXISTS yields 0 or 1, which is read as a Boolean; the Flow re-emits whenever contratos
     * changes.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM contratos WHERE profileId = :profileId)")
    fun observeHasAcceptedContract(profileId: String): Flow<Boolean>

    @Query("SELECT hashSHA256 FROM contratos WHERE id = :id")
    suspend fun getTermsHash(id: String): String?
}
