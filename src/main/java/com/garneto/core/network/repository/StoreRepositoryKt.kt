/*
 * Defines the cache lifetimes, in milliseconds, used by StoreRepository's caches.
 */
@file:JvmName("StoreRepositoryKt")

package com.garneto.core.network.repository

internal const val CATALOG_TTL_MS  = 5 * 60 * 1000L  // 5 min
internal const val PRODUCT_TTL_MS  = 10 * 60 * 1000L  // 10 min
