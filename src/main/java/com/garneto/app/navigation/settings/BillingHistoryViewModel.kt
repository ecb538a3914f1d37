/*
 * Supplies invoices for one profile as a StateFlow that starts empty and stays live for five
 * seconds after the last subscriber leaves. Each active-profile emission picks an id, and
 * flatMapLatest cancels the previous invoice query for the new one, while no id gives an empty
 * list.
 */
package com.garneto.app.navigation.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.InvoiceDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.Invoice
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class BillingHistoryViewModel @Inject constructor(
    private val invoiceDao: InvoiceDao,
    private val profileDao: ProfileDao,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once from the navigation arguments, so when it is set every active-profile emission
     * maps to this same id.
     */
    private val routeProfileId: String? = savedStateHandle["profileId"]

    // A profile id from the route takes precedence over the active profile.
    val invoices: StateFlow<List<Invoice>> = profileDao.getActiveFlow()
        .map { routeProfileId ?: it?.id }
        .flatMapLatest { id ->
            if (id == null) flowOf(emptyList()) else invoiceDao.observeByProfile(id)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
