package com.garneto.feature.maps.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.common.currentTimeEveryMinute
import com.garneto.core.database.dao.CommunityAlertDao
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class MapViewModel @Inject constructor(
  private val communityAlertDao: CommunityAlertDao,
) : ViewModel() {

  /**
   * Holds an empty list until the DAO first emits. Collection continues 5 seconds after the last
   * subscriber leaves, so brief gaps don't restart the query. The query is taken again every
   * minute, so expired alerts drop out.
   */
  val alerts: StateFlow<List<AlertMarker>> = currentTimeEveryMinute()
      .flatMapLatest { now -> communityAlertDao.observeActive(now) }
      .map { entityList -> entityList.map { entity -> entity.toMarker() } }
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
