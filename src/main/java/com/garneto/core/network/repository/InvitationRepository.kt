/*
 * Asks the backend to create an invitation on the IO dispatcher and turns every outcome into a
 * Kotlin Result for the caller.
 */
package com.garneto.core.network.repository

import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.dto.CreateInvitationRequest
import com.garneto.core.network.dto.InvitationResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class InvitationRepository @Inject constructor(
    private val apiService: AlefApiService
) {
    /**
     * Callers who pass nothing get an invitation with 5 uses that expires after 24 hours.
     */
    suspend fun createInvitation(maxUses: Int = 5, expiresInHours: Int = 24): Result<InvitationResponse> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.createInvitation(CreateInvitationRequest(maxUses, expiresInHours))
            if (response.isSuccessful) {
                // A success status with a null body still counts as a failure.
                response.body()?.let { Result.success(it) } ?: Result.failure(Exception("Empty response body"))
            } else {
                // A non-success status, such as 404, becomes a failure whose message starts with
                // "API error: 404".
                Result.failure(Exception("API error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call are returned as a failure instead of being rethrown.
            Result.failure(e)
        }
    }
}
