/*
 * Fetches the store catalog and single products over HTTP on the IO dispatcher, decodes the JSON
 * and maps it to CatalogProductDto, keeping results in two in-memory maps that share one Mutex.
 * Each call first returns an entry whose isValid holds, otherwise calls the network, stores a
 * success with a TTL from the constants file, and on a thrown exception serves whatever entry is
 * left, even an expired one. The lock is not held during the HTTP call, so two callers for the
 * same key may both fetch, and the later write replaces the earlier one.
 */
package com.garneto.core.network.repository

import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class StoreRepository @Inject constructor(
    private val httpClient: OkHttpClient,
    private val json: Json,
) {
    private val baseUrl = "https://store-relay.example"

    // Cache in-memory: tier → CacheEntry
    private val catalogCache = mutableMapOf<String, CacheEntry<CatalogResult>>()
    // Cache individual product: tier:id → CacheEntry
    private val productCache = mutableMapOf<String, CacheEntry<CatalogProductDto?>>()
    /**
     * Guards both maps, but only around single reads and writes, never across a network call.
     */
    private val cacheMutex = Mutex()

    /**
     * Obtiene el catálogo.
     * Falla graciosamente: si hay error, retorna caché local CON flag isOffline=true.
     */
    suspend fun getCatalog(tier: String = "HOGAR"): Result<CatalogResult> =
        withContext(Dispatchers.IO) {
            // 1. Check in-memory cache
            cacheMutex.withLock {
                // Returning out of withLock still releases the lock, because withLock unlocks in a
                // finally block.
                val cached = catalogCache[tier]
                if (cached != null && cached.isValid) {
                    return@withContext Result.success(cached.data)
                }
            }

            // 2. Fetch from engine
            try {
                // The tier is inserted into the query as given, and limit=50 means only one page
                // is requested.
                val request = Request.Builder()
                    .url("$baseUrl/v1/store/catalog?tier=$tier&limit=50")
                    .get()
                    .build()

                val response = httpClient.newCall(request).execute()
                // A non-2xx reply is returned as a failure rather than thrown, so it skips the
                // stale-cache fallback in the catch block.
                if (!response.isSuccessful) {
                    response.close()
                    return@withContext Result.failure(
                        Exception("API error: ${response.code} ${response.message}")
                    )
                }

                // A null body also returns a failure directly, with no stale fallback; string()
                // consumes the body.
                val responseBody = response.body?.string()
                    ?: return@withContext Result.failure(Exception("Empty response body"))

                // Malformed JSON throws here and ends up in the catch block, where a cached entry
                // can still be served.
                val apiResponse = json.decodeFromString(StoreCatalogApiResponse.serializer(), responseBody)

                // Map to domain model — skip products without pricing
                val dtos = apiResponse.products.mapNotNull { it.toProductDto() }

                // Page and total come from the server's pagination, so total can exceed
                // products.size once unpriced items are dropped.
                val result = CatalogResult(
                    products = dtos,
                    tier = apiResponse.tier,
                    page = apiResponse.pagination.page,
                    total = apiResponse.pagination.total,
                    isOffline = false,
                )

                // Cache successful result
                cacheMutex.withLock {
                    catalogCache[tier] = CacheEntry(
                        data = result,
                        timestampMs = System.currentTimeMillis(),
                        ttlMs = CATALOG_TTL_MS,
                    )
                }

                Result.success(result)
            } catch (e: Exception) {
                // Fallback to stale cache
                cacheMutex.withLock {
                    // An expired entry is still served here, flagged isOffline=true so callers can
                    // tell it apart from fresh data.
                    val stale = catalogCache[tier]
                    // For example, an entry written 20 minutes ago has passed its 5-minute TTL but
                    // is still returned here with isOffline=true.
                    if (stale != null) {
                        return@withContext Result.success(
                            stale.data.copy(isOffline = true)
                        )
                    }
                }
                Result.failure(e)
            }
        }

    /**
     * Obtiene un producto individual.
     */
    suspend fun getProduct(id: String, tier: String = "HOGAR"): Result<CatalogProductDto?> =
        withContext(Dispatchers.IO) {
            // For example, tier HOGAR and id p42 give the key HOGAR:p42, so one id is cached
            // separately per tier.
            val cacheKey = "$tier:$id"

            cacheMutex.withLock {
                val cached = productCache[cacheKey]
                if (cached != null && cached.isValid) {
                    return@withContext Result.success(cached.data)
                }
            }

            try {
                val request = Request.Builder()
                    .url("$baseUrl/v1/store/products/$id?tier=$tier")
                    .get()
                    .build()

                val response = httpClient.newCall(request).execute()
                if (!response.isSuccessful) {
                    response.close()
                    return@withContext Result.failure(
                        Exception("API error: ${response.code} ${response.message}")
                    )
                }

                val responseBody = response.body?.string()
                    ?: return@withContext Result.failure(Exception("Empty response body"))

                val apiProduct = json.decodeFromString(StoreProductApi.serializer(), responseBody)
                // This is null when the product has no pricing, and that null is cached and
                // returned as a success.
                val dto = apiProduct.toProductDto()

                cacheMutex.withLock {
                    productCache[cacheKey] = CacheEntry(
                        data = dto,
                        timestampMs = System.currentTimeMillis(),
                        ttlMs = PRODUCT_TTL_MS,
                    )
                }

                Result.success(dto)
            } catch (e: Exception) {
                cacheMutex.withLock {
                    val stale = productCache[cacheKey]
                    if (stale != null) {
                        // Unlike the catalog path, no offline flag is set on stale product data.
                        return@withContext Result.success(stale.data)
                    }
                }
                Result.failure(e)
            }
        }

    /**
     * Limpia la caché in-memory (fuerza fetch fresco).
     */
    suspend fun invalidateCatalogCache() {
        // Only catalog entries are cleared; productCache keeps its entries.
        cacheMutex.withLock { catalogCache.clear() }
    }

    // ── Mapping ─────────────────────────────────────────────────────────────

    private fun StoreProductApi.toProductDto(): CatalogProductDto? {
        // Returning null makes mapNotNull drop the product from catalog results.
        val p = pricing ?: return null  // Skip products without pricing at all

        // A category name from the API wins; otherwise the first keyword match decides, so "kit
        // negocio básico" maps to Hogar because básico is checked first.
        val category = category?.name ?: when {
            name.contains("básico", ignoreCase = true) -> "Hogar"
            name.contains("hogar", ignoreCase = true) -> "Hogar"
            name.contains("negocio", ignoreCase = true) -> "Negocios"
            name.contains("perímetro", ignoreCase = true) -> "Industrial"
            name.contains("industria", ignoreCase = true) -> "Industrial"
            else -> "General"
        }

        // Locale.ROOT keeps the tier the same whatever the device's default locale.
        val catalogTier = p.tier.uppercase(Locale.ROOT)
        val status = when {
            // Being out of stock takes precedence over the name-based LOW_STOCK rule.
            !in_stock -> "OUT_OF_STOCK"
            name.contains("perímetro", ignoreCase = true) -> "LOW_STOCK"
            else -> "IN_STOCK"
        }

        return CatalogProductDto(
            id = id,
            sku = sku,
            name = name,
            description = description,
            targetAudience = category,
            tier = catalogTier,
            priceCents = p.price_cents,
            stockStatus = status,
        )
    }
}
