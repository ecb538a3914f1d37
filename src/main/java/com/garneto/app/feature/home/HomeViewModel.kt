/*
 * Exposes home-screen state as StateFlows built on the active profile id. Family members and
 * cameras are re-queried whenever that id changes, and they fall back to empty lists when no
 * profile is active. A timestamp tick, refreshed every minute, re-runs the active community alert
 * query so the count drops expired alerts on its own.
 */
package com.garneto.app.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.dao.CommunityAlertDao
import com.garneto.core.database.dao.FamilyMemberDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.CameraEntity
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.designsystem.MemberType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val familyMemberDao: FamilyMemberDao,
    private val cameraDao: CameraDao,
    private val communityAlertDao: CommunityAlertDao,
    profileDao: ProfileDao,
) : ViewModel() {

    /**
     * Shared as one StateFlow so both list flows reuse a single profile subscription; it starts as
     * null, so each list shows empty until the profile loads.
     */
    private val activeProfileId = profileDao.getActiveFlow()
        .map { it?.id }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * flatMapLatest cancels the previous profile's query on each id change, so rows of an old
     * profile stop flowing after a switch.
     */
    val familyMembers: StateFlow<List<FamilyMemberUi>> = activeProfileId
        .flatMapLatest { id ->
            if (id == null) flowOf(emptyList())
            else familyMemberDao.observeByProfile(id).map { list -> list.map { it.toUi() } }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val cameras: StateFlow<List<CameraEntity>> = activeProfileId
        .flatMapLatest { id ->
            if (id == null) flowOf(emptyList())
            else cameraDao.getByProfile(id)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private fun FamilyMember.toUi(): FamilyMemberUi {
        // Takes the first letter of up to two space-separated parts, e.g. "ana maría lópez" gives
        // "AM"; a blank name yields no letters and falls back to "??".
        val initials = name.split(" ").take(2)
            .mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("").ifEmpty { "??" }
        // Matching ignores case, and any other type string maps to YELLOW.
        val memberType = when (type.uppercase()) {
            "GREEN" -> MemberType.GREEN
            "RED"   -> MemberType.RED
            else    -> MemberType.YELLOW
        }
        return FamilyMemberUi(id = id, name = name, type = memberType, avatarInitials = initials, lastSeenMs = lastSeenAt)
    }

    // Ticker que emite cada 60s para que la cuenta de alertas se actualice sola
    private val _alertTick = MutableStateFlow(System.currentTimeMillis())

    /**
     * Property initializers and init blocks run in declaration order, so _alertTick must stay
     * declared above this block.
     */
    init {
        viewModelScope.launch {
            while (true) {
                // The delay comes first, so the first refresh lands a minute after creation; the
                // loop ends when viewModelScope is cancelled.
                delay(60_000)
                _alertTick.value = System.currentTimeMillis()
            }
        }
    }

    /** Número de alertas comunitarias activas dentro de su ventana de tiempo. */
    val communityAlertCount: StateFlow<Int> = _alertTick
        .flatMapLatest { communityAlertDao.observeActive(System.currentTimeMillis()).map { list -> list.size } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)
}
