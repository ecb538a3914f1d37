/*
 * Exposes the stored quiet-hours start, end and on/off flag as state flows for a settings screen,
 * and writes all three back through one preferences call. Each flow keeps collecting upstream for
 * five seconds after its last collector leaves, so a brief gap between collectors does not restart
 * the read.
 */
package com.garneto.app.navigation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.app.data.PreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class QuietHoursViewModel @Inject constructor(
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * Collectors see these defaults until the first stored value arrives; times stay plain strings
     * and are not parsed here.
     */
    val start: StateFlow<String> = preferencesManager.quietHoursStart
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "22:00")

    val end: StateFlow<String> = preferencesManager.quietHoursEnd
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "07:00")

    val enabled: StateFlow<Boolean> = preferencesManager.quietHoursEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    fun save(start: String, end: String, enabled: Boolean) {
        // NonCancellable: the screen pops right after this call, which clears the view model and
        // would cancel the write in viewModelScope.
        viewModelScope.launch(NonCancellable) {
            preferencesManager.setQuietHours(start, end, enabled)
        }
    }
}
