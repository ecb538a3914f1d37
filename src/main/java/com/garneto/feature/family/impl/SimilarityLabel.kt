package com.garneto.feature.family.impl

/**
 * Etiqueta cualitativa de similitud:
 *   - [SIMILAR]     -> coincide.
 *   - [DISSIMILAR]  -> no coincide.
 *   - [UNKNOWN]     -> sin evidencia suficiente.
 */
enum class SimilarityLabel {
    SIMILAR,
    DISSIMILAR,
    /**
     * UNKNOWN means no verdict, unlike DISSIMILAR, which is a negative one.
     */
    UNKNOWN,
}
