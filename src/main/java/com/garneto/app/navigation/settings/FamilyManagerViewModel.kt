package com.garneto.app.navigation.settings

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.common.formatRelativeTime
import com.garneto.core.database.dao.FaceCaptureDao
import com.garneto.core.database.dao.FamilyMemberDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.FaceCapture
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.designsystem.MemberStatus
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.ProfileTierRules
import com.garneto.core.vision.AlefFaceDetector
import com.garneto.core.vision.EmbeddingExtractor
import com.garneto.core.vision.FaceDetectorConfig
import com.garneto.feature.family.api.AddMemberResult
import com.garneto.feature.family.api.UiFamilyMember
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@HiltViewModel
class FamilyManagerViewModel @Inject constructor(
    internal val familyMemberDao: FamilyMemberDao,
    private val profileDao: ProfileDao,
    private val faceCaptureDao: FaceCaptureDao,
    internal val embeddingExtractor: EmbeddingExtractor,
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    internal val faceDetector: AlefFaceDetector = AlefFaceDetector.create(context)

    /**
     * The key must match the navigation argument name. It is null when the screen was opened
     * without one.
     */
    private val routeProfileId: String? = savedStateHandle["profileId"]

    /**
     * WhileSubscribed(5000) keeps the database flow alive for 5 seconds after the last collector
     * leaves, so a quick resubscribe reuses it.
     */
    private val activeProfileId: StateFlow<String?> = profileDao.getActiveFlow()
        .map { it?.id }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * A profileId passed through the route takes precedence over the active profile.
     */
    private val resolvedProfileId: StateFlow<String?> = combine(
        activeProfileId,
        flowOf(routeProfileId)
    ) { active, routeId -> routeId ?: active }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val members: StateFlow<List<UiFamilyMember>> = resolvedProfileId
        .flatMapLatest { profileId ->
            if (profileId != null) {
                familyMemberDao.observeByProfile(profileId).map { list ->
                    list.map { it.toUi() }
                }
            } else {
                flowOf(emptyList())
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Null until setTier is called.
     */
    private val _tierOverride = MutableStateFlow<ProfileTier?>(null)
    /**
     * The override starts null, so the active profile's tier applies until setTier is called. A
     * missing or unrecognised tier name maps to FREE.
     */
    val currentTier: StateFlow<ProfileTier> = combine(
        _tierOverride,
        profileDao.getActiveFlow().map { profile ->
            ProfileTier.entries.find { it.name == (profile?.tier ?: "FREE") } ?: ProfileTier.FREE
        }
    ) { override, profileTier -> override ?: profileTier }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ProfileTier.FREE)

    /**
     * No replay, so a result emitted while no collector is active is dropped rather than delivered
     * later.
     */
    private val _addResult = MutableSharedFlow<AddMemberResult>(extraBufferCapacity = 1)
    val addResult: SharedFlow<AddMemberResult> = _addResult.asSharedFlow()

    fun addMember(name: String, type: String, avatarPath: String?, deviceId: String?): Boolean {
        if (!canAddMember()) {
            viewModelScope.launch { _addResult.emit(AddMemberResult.LimitReached) }
            return false
        }
        // True means the insert was only scheduled. The real outcome arrives later on addResult.
        viewModelScope.launch { _addMemberSuspend(name, type, avatarPath, deviceId) }
        return true
    }

    private suspend fun _addMemberSuspend(name: String, type: String, avatarPath: String?, deviceId: String?) {
        try {
            val tier = currentTier.value
            // Under a tier that requires approval the member is stored pending ("_PENDING" suffix, see toUi).
            val pending = ProfileTierRules.requiresApprovalForMembers(tier)

            // With WhileSubscribed, resolvedProfileId.value is still null when nothing has
            // collected it yet, so the route id is used, or else the active profile is read once
            // from the database.
            val profileId = resolvedProfileId.value
                ?: routeProfileId
                ?: profileDao.getActiveFlow().first()?.id
                ?: run {
                    _addResult.emit(AddMemberResult.Error("No hay perfil activo"))
                    return
                }

            // Extract face embedding from selfie for automatic face identification
            val selfieEmbedding = avatarPath?.let { extractEmbeddingFromSelfie(it) }

            val member = FamilyMember(
                id = UUID.randomUUID().toString(),
                profileId = profileId,
                deviceId = deviceId,
                name = name,
                type = if (pending) "${type}_PENDING" else type,
                avatarPath = avatarPath,
                embedding = selfieEmbedding,
                createdAt = System.currentTimeMillis(),
                lastSeenAt = null,
            )
            // The member is inserted before the capture because the capture stores member.id.
            familyMemberDao.insert(member)

            // Also save as FaceCapture with the embedding for future recognition matching
            if (selfieEmbedding != null && avatarPath != null) {
                val faceCapture = FaceCapture(
                    UUID.randomUUID().toString(),
                    member.id,
                    profileId,
                    "selfie_onboarding",
                    avatarPath,
                    selfieEmbedding,
                    null,
                    null,
                    null,
                    null,
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    null,
                )
                faceCaptureDao.insert(faceCapture)
            } else if (avatarPath != null) {
                // Selfie has no detectable face — notify UI so user knows
                _addResult.emit(AddMemberResult.NoFaceDetected(avatarPath))
                // The member is already saved, without an embedding, so this path ends without
                // Success and without a capture row.
                return
            }

            _addResult.emit(AddMemberResult.Success)
        } catch (e: Exception) {
            Log.e("FamilyManagerVM", "Failed to add member", e)
            // Exceptions with no message still produce a readable error.
            _addResult.emit(AddMemberResult.Error(e.message ?: "Error desconocido"))
        }
    }

    /**
     * Extract a face embedding from a selfie image file.
     * Returns null on any error (file missing, decode fail…) or when no face is found.
     */
    private suspend fun extractEmbeddingFromSelfie(selfiePath: String): ByteArray? =
        withContext(Dispatchers.Default) {
            // The decoding, detection and extraction live in the file-level extractEmbeddingFromSelfie.
            extractEmbeddingFromSelfie(selfiePath, this@FamilyManagerViewModel)
        }

    fun canAddMember(): Boolean {
        val tier = currentTier.value
        val maxMembers = ProfileTierRules.maxFamilyMembers(tier)
        // members.value is the last collected snapshot and is an empty list until something
        // subscribes, so the limit check only counts what the UI has already observed.
        return members.value.size < maxMembers
    }

    fun updateMemberFull(id: String, request: UpdateMemberRequest) {
        viewModelScope.launch {
            // An unknown id is ignored silently. The same applies to the other lookups by id
            // below.
            val member = familyMemberDao.getById(id) ?: return@launch
            familyMemberDao.update(
                member.copy(
                    name = request.name,
                    type = if (member.type.endsWith("_PENDING")) "${request.type}_PENDING" else request.type,
                    avatarPath = request.avatarPath,
                )
            )
        }
    }

    fun updateMember(id: String, name: String, type: String) {
        viewModelScope.launch {
            val member = familyMemberDao.getById(id) ?: return@launch
            familyMemberDao.update(
                member.copy(
                    name = name,
                    type = if (member.type.endsWith("_PENDING")) "${type}_PENDING" else type,
                )
            )
        }
    }

    fun deleteMember(id: String) {
        viewModelScope.launch {
            val member = familyMemberDao.getById(id) ?: return@launch
            familyMemberDao.delete(member)
        }
    }

    fun setTier(tier: ProfileTier) {
        viewModelScope.launch { _tierOverride.emit(tier) }
    }

    // ── Face capture helpers ────────────────────────────────────────────────────

    /** Convert a FaceCapture entity to the UI model. */
    internal fun FaceCapture.toUi() = UiFaceCapture(
        id = captureId,
        capturePath = imagePath,
        memberId = memberId,
        source = source,
        createdAt = capturedAt,
    )

    /**
     * Live flow of captures that have no member assigned yet, for the active profile.
     * Emits updates in real time.
     */
    fun unassignedCapturesFlow(): Flow<List<UiFaceCapture>> = flow {
        // The profile id is read once when collection starts. A later profile change is not
        // followed until the flow is collected again.
        val profileId = resolvedProfileId.value
        if (profileId != null) {
            faceCaptureDao.observeUnassigned(profileId).collect { captures ->
                emit(captures.map { it.toUi() })
            }
        } else {
            emit(emptyList())
        }
    }

    /** Returns a stable name-based UUID for (profileId, memberId). */
    fun getOrCreateMemberUuid(profileId: String, memberId: String): String =
        java.util.UUID.nameUUIDFromBytes((profileId + ":" + memberId).toByteArray()).toString()

    /** Returns all face captures linked to [memberId]; blocks the calling thread. */
    fun getMemberFaceCaptures(memberId: String): List<UiFaceCapture> =
        runCatching { runBlocking { faceCaptureDao.getByMember(memberId).map { it.toUi() } } }
            .getOrDefault(emptyList())

    /** Returns all face captures that have no member assigned yet. */
    fun getUnassignedFaceCaptures(): List<UiFaceCapture> {
        // Without a resolved profile there is nothing to query, so the result is an empty list.
        val profileId = resolvedProfileId.value ?: return emptyList()
        return runCatching {
            // Blocks the calling thread until the query finishes. Any failure becomes an empty
            // list.
            runBlocking { faceCaptureDao.getUnassigned(profileId).map { it.toUi() } }
        }.getOrDefault(emptyList())
    }

    /** Assigns an unassigned capture to [memberId] (links this specific image). */
    fun assignFaceCaptureToMember(captureId: String, memberId: String) {
        viewModelScope.launch {
            faceCaptureDao.assignToMember(captureId, memberId, System.currentTimeMillis())
        }
    }

    /** Removes the member link from a capture. */
    fun unassignFaceCapture(captureId: String) {
        viewModelScope.launch { faceCaptureDao.unassign(captureId) }
    }

    /**
     * Updates a member's avatar to the given face capture image path.
     */
    fun setMemberAvatar(memberId: String, avatarPath: String?) {
        viewModelScope.launch {
            val member = familyMemberDao.getById(memberId) ?: return@launch
            familyMemberDao.update(member.copy(avatarPath = avatarPath))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the detector created when this ViewModel was built.
        faceDetector.close()
    }

    internal fun FamilyMember.toUi(): UiFamilyMember {
        // A "_PENDING" suffix on type marks a member awaiting approval. The suffix is stripped
        // before display, so "CHILD_PENDING" shows as "CHILD".
        val status = if (type.endsWith("_PENDING")) MemberStatus.PENDING_APPROVAL else MemberStatus.ACTIVE
        // Initials take the first letter of at most two space-separated words, for example "ana
        // maria lopez" gives "AM". An empty name gives "".
        return UiFamilyMember(
            id = id,
            name = name,
            type = type.removeSuffix("_PENDING"),
            initials = name.split(" ").take(2).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString(""),
            lastSeen = lastSeenAt?.let { formatRelativeTime(it) } ?: "Nunca",
            isVerified = status == MemberStatus.ACTIVE,
            status = status.name,
            avatarPath = avatarPath,
        )
    }
}
