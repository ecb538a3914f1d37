/*
 * Cached value with its write time; valid while its age stays under ttlMs.
 */
package com.garneto.core.network.repository

internal data class CacheEntry<T>(
    val data: T,
    val timestampMs: Long,
    val ttlMs: Long,
) {
    val isValid: Boolean get() = System.currentTimeMillis() - timestampMs < ttlMs
}
