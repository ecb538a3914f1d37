/*
 * Watches the active profile, loads its family members and publishes every pairwise embedding
 * comparison among them as UI state. The profile id drives a flatMapLatest that switches to that
 * profile's DAO stream. Each emitted list is mapped to UI models, filtered to members with
 * embeddings, compared pair by pair, and replaces the whole state.
 */
package com.garneto.feature.family.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.FamilyMemberDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.FamilyMember
import com.garneto.feature.family.api.UiFamilyMember
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.nio.ByteBuffer

/**
 * Computes cosine comparisons between all loaded family member
 * embeddings of the active profile, labelled by distance:
 *   < 0.30  →  SIMILAR
 *   > 0.65  →  DISSIMILAR
 *   else    →  UNKNOWN
 */
@HiltViewModel
class FamilySimilarityViewModel @Inject constructor(
    private val familyMemberDao: FamilyMemberDao,
    private val profileDao: ProfileDao
) : ViewModel() {

    private val activeProfileId = profileDao.getActiveFlow()
        .map { it?.id }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val _uiState = MutableStateFlow(FamilySimilarityUiState())
    val uiState: StateFlow<FamilySimilarityUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Switching profiles cancels the previous member stream, and a null id emits an empty
            // list, which clears the state.
            activeProfileId.flatMapLatest { profileId ->
                if (profileId == null) {
                    flowOf(emptyList())
                } else {
                    familyMemberDao.observeByProfile(profileId).map { entities ->
                        entities.map { it.toUi() }
                    }
                }
            }.collect { members ->
                val withEmbeddings = members.filter { it.embedding != null }
                // Members without an embedding stay in the list but are left out of comparisons;
                // the last flag needs two embedded members, since one forms no pair.
                val comparisons = computeComparisons(withEmbeddings)
                _uiState.value = FamilySimilarityUiState(
                    members,
                    comparisons,
                    false,
                    withEmbeddings.size >= 2
                )
            }
        }
    }

    private fun computeComparisons(
        members: List<UiFamilyMember>
    ): List<SimilarityEntry> {
        val result = mutableListOf<SimilarityEntry>()
        // Visits each unordered pair once, with j always after i, so 4 members give 6 entries.
        for (i in members.indices) {
            for (j in (i + 1) until members.size) {
                val a = members[i]
                val b = members[j]
                // Both are guaranteed non-null by the filter
                val distance = computeCosineDistance(a.embedding!!, b.embedding!!)
                val label = when {
                    // A negative distance can only be the -1 sentinel, so it never counts as
                    // SIMILAR.
                    distance < 0f -> SimilarityLabel.UNKNOWN
                    distance < 0.30f -> SimilarityLabel.SIMILAR
                    distance > 0.65f -> SimilarityLabel.DISSIMILAR
                    else -> SimilarityLabel.UNKNOWN
                }
                result.add(SimilarityEntry(a, b, distance, label))
            }
        }
        return result
    }

    private fun computeCosineDistance(a: ByteArray, b: ByteArray): Float {
        // Embeddings are read as packed 4-byte floats; unequal lengths, or lengths not divisible
        // by 4, return -1.
        if (a.size != b.size || a.size % 4 != 0) return -1f
        var dot = 0f
        val floatCount = a.size / 4
        for (i in 0 until floatCount) {
            val offset = i * 4
            // ByteBuffer.wrap uses big-endian order by default, so the bytes are read as
            // big-endian floats.
            val aFloat = ByteBuffer.wrap(a, offset, 4).float
            val bFloat = ByteBuffer.wrap(b, offset, 4).float
            dot += aFloat * bFloat
        }
        // No norms are divided out, so this equals cosine distance only for unit-length vectors; a
        // dot of 0.8 gives 0.2, which is SIMILAR.
        return (1f - dot).coerceIn(0f, 2f)
    }

    /**
     * Initials take the first letters of the first two space-separated words, so "ana maria lopez"
     * gives "AM"; empty pieces from repeated spaces are skipped.
     */
    private fun FamilyMember.toUi(): UiFamilyMember = UiFamilyMember(
        id = id,
        name = name,
        type = type,
        initials = name.split(" ")
            .mapNotNull { it.firstOrNull()?.uppercaseChar() }
            .take(2)
            .joinToString(""),
        lastSeen = "Con foto",
        isVerified = avatarPath != null,
        status = "ACTIVE",
        avatarPath = avatarPath,
        embedding = embedding
    )
}
