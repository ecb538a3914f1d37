/*
 * Pairs two family members with their computed distance and similarity label.
 */
package com.garneto.feature.family.impl

import com.garneto.feature.family.api.UiFamilyMember

data class SimilarityEntry(
    val memberA: UiFamilyMember,
    val memberB: UiFamilyMember,
    val distance: Float,
    val label: SimilarityLabel
)
