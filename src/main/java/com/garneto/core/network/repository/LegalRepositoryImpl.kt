/*
 * Implements the legal-consent repository: each method passes an API call to safeApiCall, which
 * returns a NetworkResult. The class keeps no state of its own beyond the injected service, so
 * calls can run in any order.
 */
package com.garneto.core.network.repository

import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.dto.LegalAcceptRequest
import com.garneto.core.network.dto.LegalAcceptResponse
import com.garneto.core.network.dto.LegalDocumentsResponse
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.network.util.safeApiCall
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of LegalRepository.
 * Handles legal consent operations with the Alef backend.
 */
@Singleton
class LegalRepositoryImpl @Inject constructor(
    private val apiService: AlefApiService
) : LegalRepository {

    override suspend fun acceptLegal(
        termsAccepted: Boolean,
        privacyAccepted: Boolean,
        termsVersion: String?,
        privacyVersion: String?
    ): NetworkResult<LegalAcceptResponse> {
        // Null versions go into the request as they are, so the caller chooses whether a version
        // is sent.
        val request = LegalAcceptRequest(
            termsAccepted = termsAccepted,
            privacyAccepted = privacyAccepted,
            termsVersion = termsVersion,
            privacyVersion = privacyVersion
        )
        // The call is passed as a lambda so safeApiCall runs it itself and turns its outcome into
        // a NetworkResult.
        return safeApiCall { apiService.acceptLegal(request) }
    }

    override suspend fun getLegalDocuments(): NetworkResult<LegalDocumentsResponse> {
        // The fetch is wrapped the same way as acceptLegal, so both methods report results in the
        // same NetworkResult form.
        return safeApiCall { apiService.getLegalDocuments() }
    }
}
