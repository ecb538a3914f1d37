package com.garneto.core.network.util

/**
 * Outcome of a relay call: Success with the body, Error for an HTTP failure status, ApiError for a
 * response the app could not read, NetworkError when the relay could not be reached.
 */
sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error(val code: Int, val message: String, val isRetryable: Boolean = false) : NetworkResult<Nothing>()
    data class ApiError(val error: String, val message: String) : NetworkResult<Nothing>()
    data object NetworkError : NetworkResult<Nothing>()
    data object Loading : NetworkResult<Nothing>()
}
