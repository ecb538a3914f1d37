package com.garneto.core.vision

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@Singleton
class VetadoMatcher @Inject constructor(
    private val embeddingExtractor: EmbeddingExtractor,
) {
    data class VetadoEntry(
        val vetoId: String,
        val name: String?,
        val source: String,
        val priority: Int,
        val embedding: FloatArray,
        val lat: Double?,
        val lon: Double?,
        val expiresAt: Long,
    )

    data class MatchResult(
        val vetado: VetadoEntry,
        val distance: Float,     // cosine distance (lower = better)
        val confidence: Float,   // 1.0 - distance
        val withinRadius: Boolean,
    )

    var matchThreshold: Float = EmbeddingExtractor.DEFAULT_MATCH_THRESHOLD
    var radiusKm: Double = 5.0

    private val vetados = mutableListOf<VetadoEntry>()

    val size: Int get() = vetados.size

    fun loadVetados(entries: List<VetadoEntry>) {
        vetados.clear()
        vetados.addAll(entries)
    }

    fun addVetado(entry: VetadoEntry) {
        // Replace if same vetoId exists
        val idx = vetados.indexOfFirst { it.vetoId == entry.vetoId }
        // Replacement keeps the entry's position in the list.
        if (idx >= 0) vetados[idx] = entry else vetados.add(entry)
    }

    fun removeVetado(vetoId: String) {
        vetados.removeAll { it.vetoId == vetoId }
    }

    fun clear() {
        vetados.clear()
    }

    /**
     * Finds the best matching vetado for the given face embedding.
     * Filters by geoprox (radiusKm).
     *
     * @param faceEmbedding Face embedding from EmbeddingExtractor
     * @param cameraLat Current GPS latitude (null = no geoprox filter)
     * @param cameraLon Current GPS longitude
     * @return Best MatchResult if distance < matchThreshold AND within radius
     */
    fun findBestMatch(
        faceEmbedding: FloatArray,
        cameraLat: Double? = null,
        cameraLon: Double? = null,
    ): MatchResult? {
        if (vetados.isEmpty()) return null

        var bestResult: MatchResult? = null
        var bestDistance = Float.MAX_VALUE

        for (vetado in vetados) {
            val distance = embeddingExtractor.cosineDistance(faceEmbedding, vetado.embedding)
            // Strict less-than keeps the earlier entry on a tie. The radius is not checked here,
            // so the nearest embedding wins even when it lies outside the radius.
            if (distance < bestDistance) {
                bestDistance = distance
                val withinRadius = if (cameraLat != null && cameraLon != null &&
                    vetado.lat != null && vetado.lon != null
                ) {
                    // The radius test runs only when the camera and the entry both have
                    // coordinates; if either side lacks them, the entry counts as within radius.
                    haversineDistanceKm(cameraLat, cameraLon, vetado.lat, vetado.lon) <= radiusKm
                } else true
                bestResult = MatchResult(vetado, distance, 1f - distance, withinRadius)
            }
        }

        // Only return if below threshold and within radius
        val result = bestResult ?: return null
        // The threshold is exclusive: a distance equal to matchThreshold is rejected.
        if (result.distance >= matchThreshold) return null
        // Only the single nearest entry is tested, so an entry outside the radius yields null even
        // if a farther-in-embedding entry inside the radius would pass.
        if (!result.withinRadius) return null
        return result
    }

    /**
     * Finds all matches (not just best), sorted by distance.
     */
    fun findAllMatches(
        faceEmbedding: FloatArray,
        cameraLat: Double? = null,
        cameraLon: Double? = null,
        maxResults: Int = 3,
    ): List<MatchResult> {
        if (vetados.isEmpty()) return emptyList()

        return vetados.mapNotNull { vetado ->
            val distance = embeddingExtractor.cosineDistance(faceEmbedding, vetado.embedding)
            // Unlike findBestMatch, each entry is filtered on its own, so every entry under the
            // threshold and within radius can be returned.
            if (distance >= matchThreshold) return@mapNotNull null
            val withinRadius = if (cameraLat != null && cameraLon != null &&
                vetado.lat != null && vetado.lon != null
            ) {
                haversineDistanceKm(cameraLat, cameraLon, vetado.lat, vetado.lon) <= radiusKm
            } else true

            if (!withinRadius) return@mapNotNull null
            MatchResult(vetado, distance, 1f - distance, withinRadius)
        }
        .sortedBy { it.distance }
        .take(maxResults)
    }

    /**
     * Removes expired entries (expiresAt in epoch milliseconds; 0 or less never expires).
     */
    fun pruneExpired(nowEpoch: Long = System.currentTimeMillis()) {
        // An entry whose expiresAt equals nowEpoch is kept until the next millisecond.
        vetados.removeAll { it.expiresAt > 0 && it.expiresAt < nowEpoch }
    }

    // Haversine distance in km between two GPS coordinates
    private fun haversineDistanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val toRad = { deg: Double -> deg * PI / 180.0 }
        val R = 6371.0  // Earth radius in km
        val dLat = toRad(lat2 - lat1)
        val dLon = toRad(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(toRad(lat1)) * cos(toRad(lat2)) *
                sin(dLon / 2) * sin(dLon / 2)
        // For a 0.01° latitude step, dLat ≈ 1.745e-4 rad, so c ≈ 1.745e-4 and the result ≈ 1.11
        // km.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }
}
