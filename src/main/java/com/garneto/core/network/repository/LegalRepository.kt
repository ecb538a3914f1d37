package com.garneto.core.network.repository

import com.garneto.core.network.dto.LegalAcceptResponse
import com.garneto.core.network.dto.LegalDocumentsResponse
import com.garneto.core.network.util.NetworkResult

/**
 * Repository interface for legal-related operations.
 * Handles:
 * - Accepting terms of service and privacy policy
 * - Fetching legal document versions
 */
interface LegalRepository {

    /**
     * Accept terms of service and/or privacy policy.
     * 
     * @param termsAccepted Whether user accepts terms of service
     * @param privacyAccepted Whether user accepts privacy policy
     * @param termsVersion Version of terms accepted
     * @param privacyVersion Version of privacy policy accepted
     * @return Result containing the legal acceptance response
     */
    suspend fun acceptLegal(
        termsAccepted: Boolean,
        privacyAccepted: Boolean,
        termsVersion: String?,
        privacyVersion: String?
    ): NetworkResult<LegalAcceptResponse>

    /**
     * Get current legal document versions.
     * 
     * @return Result containing available terms and privacy policy versions
     */
    suspend fun getLegalDocuments(): NetworkResult<LegalDocumentsResponse>
}
