/*
 * Declares the admin operations on vetado cases: listing with optional filters, fetching one by
 * id, creating, toggling the active flag and deleting. Each returns a NetworkResult.
 */
package com.garneto.core.network.repository

import com.garneto.core.network.dto.CreateVetadoRequest
import com.garneto.core.network.dto.VetadoCaseListItem
import com.garneto.core.network.dto.VetadoCaseListResponse
import com.garneto.core.network.dto.VetadoCaseResponse
import com.garneto.core.network.util.NetworkResult

interface AdminVetadoRepository {
    /**
     * Both filters default to null, and the implementation forwards them unchanged to the API
     * call.
     */
    suspend fun listVetados(active: Boolean? = null, source: String? = null): NetworkResult<VetadoCaseListResponse>
    suspend fun getVetado(id: String): NetworkResult<VetadoCaseListItem>
    suspend fun createVetado(request: CreateVetadoRequest): NetworkResult<VetadoCaseResponse>
    suspend fun updateVetadoStatus(id: String, isActive: Boolean): NetworkResult<Unit>
    suspend fun deleteVetado(id: String): NetworkResult<Unit>
}
