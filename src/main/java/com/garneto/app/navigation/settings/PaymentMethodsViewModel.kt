/*
 * Shows and edits the card payment methods stored for one profile. The init coroutine settles
 * which profile that is and keeps _resolvedProfileId current: the route's profileId if given, else
 * the active profile, else "default_profile". paymentMethods switches its database query whenever
 * that id changes. addMethod and removeMethod write through the DAO and never touch the list
 * directly, so the UI sees their changes only when the observed query emits again.
 */
package com.garneto.app.navigation.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.PaymentMethodDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.PaymentMethod
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PaymentMethodsViewModel @Inject constructor(
    private val paymentMethodDao: PaymentMethodDao,
    private val profileDao: ProfileDao,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once from the saved state; when set, it overrides every active-profile change.
     */
    private val routeProfileId: String? = savedStateHandle["profileId"]

    private val _resolvedProfileId = MutableStateFlow<String?>(null)
    val resolvedProfileId: StateFlow<String?> = _resolvedProfileId.asStateFlow()

    /**
     * Example: with no route id, an active-profile emission of null gives "default_profile", and a
     * later active profile with id p2 replaces it with p2.
     */
    init {
        viewModelScope.launch {
            profileDao.getActiveFlow()
                .map { active -> routeProfileId ?: active?.id ?: "default_profile" }
                .collect { id -> _resolvedProfileId.value = id }
        }
    }

    /**
     * Keyed on the resolved id, the one cards are added under. The upstream stays
     * alive 5 s after the last subscriber leaves.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val paymentMethods: StateFlow<List<PaymentMethod>> = _resolvedProfileId.filterNotNull()
        .flatMapLatest { paymentMethodDao.observeByProfile(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun addMethod(brand: String, lastFour: String) {
        viewModelScope.launch {
            // Before the first resolved id arrives, this uses the route id, or else reads the
            // active profile once. With neither, nothing is inserted.
            val id = _resolvedProfileId.value ?: routeProfileId ?: run {
                val active = profileDao.getActiveFlow().firstOrNull()
                active?.id ?: return@launch
            }
            // Reads the cached list, not the database. When it is empty, this card becomes the
            // default, so default flags for that profile are cleared first.
            if (paymentMethods.value.isEmpty()) {
                paymentMethodDao.clearDefaults(id)
            }
            paymentMethodDao.insert(
                PaymentMethod(
                    id = UUID.randomUUID().toString(),
                    profileId = id,
                    type = "card",
                    lastFour = lastFour,
                    brand = brand,
                    isDefault = paymentMethods.value.isEmpty(),
                    createdAt = System.currentTimeMillis(),
                ),
            )
        }
    }

    /**
     * The list changes only when observeByProfile emits again after the delete.
     */
    fun removeMethod(method: PaymentMethod) {
        viewModelScope.launch {
            paymentMethodDao.delete(method)
        }
    }
}
