package com.garneto.core.network.interceptor

/**
 * Exception thrown when a protected endpoint is called without a valid
 * access token stored in TokenStorage.  This is a safety net that
 * prevents the request from being sent with a missing Authorization
 * header.
 */
class AuthRequiredException(message: String) : RuntimeException(message)
