/*
 * Defines the admin calls for listing, creating, reading, changing the status of and deleting
 * vetado cases. Each call returns a Retrofit Response, so an HTTP error status does not throw and
 * callers must check isSuccessful themselves.
 */
package com.garneto.core.network.api

import com.garneto.core.network.dto.CreateVetadoRequest
import com.garneto.core.network.dto.UpdateVetadoStatusRequest
import com.garneto.core.network.dto.VetadoCaseListItem
import com.garneto.core.network.dto.VetadoCaseListResponse
import com.garneto.core.network.dto.VetadoCaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit interface for admin vetado case management */
interface AdminVetadoApi {

    /**
     * Retrofit leaves null active and source out of the query string. Pages default to 50 items
     * from offset 0.
     */
    @GET("v1/admin/vetados")
    suspend fun listVetados(
        @Query("active") active: Boolean? = null,
        @Query("source") source: String? = null,
        @Query("limit") limit: Int = 50,
        @Query("offset") offset: Int = 0
    ): Response<VetadoCaseListResponse>

    @POST("v1/admin/vetados")
    suspend fun createVetado(@Body request: CreateVetadoRequest): Response<VetadoCaseResponse>

    /**
     * A single case is parsed as VetadoCaseListItem, the same type used for list entries, not as
     * the VetadoCaseResponse returned by createVetado.
     */
    @GET("v1/admin/vetados/{id}")
    suspend fun getVetado(@Path("id") id: String): Response<VetadoCaseListItem>

    @PATCH("v1/admin/vetados/{id}/status")
    suspend fun updateVetadoStatus(
        @Path("id") id: String,
        @Body request: UpdateVetadoStatusRequest
    ): Response<Unit>

    @DELETE("v1/admin/vetados/{id}")
    suspend fun deleteVetado(@Path("id") id: String): Response<Unit>

    companion object {
        const val BASE_URL = "https://relay.example/"
    }
}
