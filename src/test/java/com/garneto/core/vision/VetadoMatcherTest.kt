/*
 * Checks how VetadoMatcher ranks stored embeddings by cosine distance to a face embedding, and how
 * it filters them by threshold and location radius. It also checks how entries are added,
 * replaced, removed and pruned by expiry. Embeddings are zero except for their first two
 * components, so each distance follows from the angle between 2D vectors.
 */
package com.garneto.core.vision

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VetadoMatcherTest {
    // Built as the graph builds it: the extractor's native library is missing, cosine distance is plain Kotlin.
    private val matcher = VetadoMatcher_Factory.newInstance(
        EmbeddingExtractor_Factory.newInstance(ApplicationProvider.getApplicationContext()))

    /**
     * Only components 0 and 1 are set, so the cosine distance between two of these vectors equals
     * that of the 2D vectors (x, y).
     */
    private fun emb(x: Float, y: Float) = FloatArray(EmbeddingExtractor.EMBEDDING_DIM).also { it[0] = x; it[1] = y }
    private fun entry(id: String, e: FloatArray, lat: Double? = null, lon: Double? = null, expiresAt: Long = 0) =
        VetadoMatcher.VetadoEntry(id, null, "admin", 1, e, lat, lon, expiresAt)

    @Test fun bestMatchIsTheNearestBelowThresholdAndInsideTheRadius() {
        val face = emb(1f, 0.1f)
        // For face (1, 0.1) the distances are: near (1, 0) about 0.005, mid (1, 0.5) about 0.07,
        // and far (0, 1) about 0.9. Near ranks first, and far is above the threshold.
        matcher.loadVetados(listOf(entry("far", emb(0f, 1f)), entry("near", emb(1f, 0f)), entry("mid", emb(1f, 0.5f))))
        val best = matcher.findBestMatch(face)!!
        assertEquals("near", best.vetado.vetoId)
        // Confidence is one minus the distance.
        assertEquals(1f - best.distance, best.confidence, 1e-6f)
        // Only entries under the threshold are listed, nearest first.
        assertEquals(listOf("near", "mid"), matcher.findAllMatches(face).map { it.vetado.vetoId })

        matcher.loadVetados(listOf(entry("far", emb(0f, 1f))))
        assertNull(matcher.findBestMatch(face)) // distance ≈ 0.9 ≥ threshold

        // nearest entry 111 km away: no match with camera coordinates, a match without them
        matcher.loadVetados(listOf(entry("near", emb(1f, 0f), 1.0, 0.0), entry("mid", emb(1f, 0.5f), 0.0, 0.0)))
        // With the camera at (0, 0), near sits one degree of latitude away and findBestMatch gives
        // nothing. This holds even though mid is inside the radius and under the threshold, as
        // findAllMatches shows.
        assertNull(matcher.findBestMatch(face, 0.0, 0.0))
        assertEquals(listOf("mid"), matcher.findAllMatches(face, 0.0, 0.0).map { it.vetado.vetoId })
        assertEquals("near", matcher.findBestMatch(face)!!.vetado.vetoId)
    }

    @Test fun addReplacesBySameIdRemoveDropsAndPruneRemovesOnlyExpired() {
        val face = emb(1f, 0f)
        matcher.addVetado(entry("v1", emb(0f, 1f)))
        // Adding with an existing id replaces the entry, so v1 now holds (1, 0) and is counted
        // once in size.
        matcher.addVetado(entry("v1", emb(1f, 0f)))
        matcher.addVetado(entry("v2", emb(1f, 0f), expiresAt = 999))
        matcher.addVetado(entry("v3", emb(1f, 0f), expiresAt = 1000))
        assertEquals(3, matcher.size)
        // v1, v2 and v3 are all at distance 0, and v1 is the one returned.
        assertEquals("v1", matcher.findBestMatch(face)!!.vetado.vetoId)

        // Pruning at 1000 drops v2, which expired at 999. It keeps v3, which expires exactly at
        // 1000, and v1, whose expiresAt is 0.
        matcher.pruneExpired(nowEpoch = 1000)
        assertEquals(listOf("v1", "v3"), matcher.findAllMatches(face).map { it.vetado.vetoId })
        matcher.removeVetado("v1")
        // At 1001 v3 is past its expiry too, and with v1 removed the matcher is left empty.
        matcher.pruneExpired(nowEpoch = 1001)
        assertEquals(0, matcher.size)
        assertNull(matcher.findBestMatch(face))
    }
}
