/*
 * Records a manual report in the local database and then tries to send it to the relay, publishing
 * progress through a state flow. submit runs in a coroutine: it reads the active profile, inserts
 * a Reporte row, builds a ReportSubmitRequest with the same timestamp, and maps the network result
 * onto SubmitState. The row is stored before the network call, so API, server and connection
 * failures still end in Success with a warning, and the row keeps a null syncedAt. Only a missing
 * profile or a thrown exception ends in Error.
 */
package com.garneto.feature.reports.impl

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.ContratoDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.dao.ReporteDao
import com.garneto.core.database.entity.Reporte
import com.garneto.core.network.dto.ReportSubmitRequest
import com.garneto.core.network.repository.RelayRepository
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.DeviceIdProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ReporteViewModel @Inject constructor(
    private val reporteDao: ReporteDao,
    private val profileDao: ProfileDao,
    private val relayRepository: RelayRepository,
    private val deviceIdProvider: DeviceIdProvider,
    private val contratoDao: ContratoDao,
) : ViewModel() {

    /**
     * Only this class writes the mutable flow. Observers read the read-only submitState view.
     */
    private val _submitState = MutableStateFlow<SubmitState>(SubmitState.Idle)
    val submitState: StateFlow<SubmitState> = _submitState.asStateFlow()

    /**
     * Success can also mean "saved locally but not delivered". In that case warning is non-null
     * and notificationDispatched is false.
     */
    sealed class SubmitState {
        data object Idle : SubmitState()
        data object Submitting : SubmitState()
        data class Success(
            val reporteId: String,
            val notificationDispatched: Boolean = false,
            val warning: String? = null,
        ) : SubmitState()
        data class Error(val message: String) : SubmitState()
    }

    companion object {
        private const val TAG = "ReporteViewModel"
    }

    /**
     * Only resets the visible state and does not cancel a submit that is still running. That
     * coroutine can overwrite Idle when it finishes.
     */
    fun reset() {
        _submitState.value = SubmitState.Idle
    }

    /**
     * Latitude and longitude default to 0.0 and are stored and sent exactly as given. vetoId and
     * captureId go only into the network request, not into the local row.
     */
    fun submit(
        type: ReportType,
        description: String,
        latitude: Double = 0.0,
        longitude: Double = 0.0,
        isVetado: Boolean = false,
        vetoId: String? = null,
        captureId: String? = null,
    ) {
        viewModelScope.launch {
            _submitState.value = SubmitState.Submitting

            try {
                // first() takes the current value of the active-profile flow instead of collecting
                // it. A null profile means none is active, and the coroutine returns early with
                // Error.
                val profile = profileDao.getActiveFlow().first()
                val profileId = profile?.id
                    ?: run {
                        _submitState.value = SubmitState.Error("No hay perfil activo")
                        return@launch
                    }

                // One timestamp serves as both the row's createdAt and the request's clientTs, so
                // the local and remote records carry the same time.
                val now = System.currentTimeMillis()
                // The same id keys markSynced and is returned in every Success state.
                val localId = "rep_${UUID.randomUUID()}"

                val reporte = Reporte(
                    id = localId,
                    cameraId = "manual",
                    // reportes.contratoId references contratos(id): the profile's latest contract.
                    contratoId = contratoDao.getLatestByProfile(profileId)?.id ?: profileId,
                    latitude = latitude,
                    longitude = longitude,
                    isVetado = isVetado,
                    essentia = type.essentia,
                    materia = type.name,
                    forma = description,
                    finis = "manual_report",
                    embedding = null,
                    createdAt = now,
                    syncedAt = null,
                )
                // The insert happens before the network call, so the report survives any
                // non-success outcome of the request.
                reporteDao.insert(reporte)

                val request = ReportSubmitRequest(
                    type = type.essentia,
                    description = description,
                    latitude = latitude,
                    longitude = longitude,
                    isVetado = isVetado,
                    vetoId = vetoId,
                    captureId = captureId,
                    clientTs = now,
                    deviceId = deviceIdProvider.getOrCreate(),
                )

                when (val result = relayRepository.submitReport(request)) {
                    is NetworkResult.Success -> {
                        val serverTs = result.data.serverTs
                        // The server timestamp is written only on a successful delivery. In every
                        // other branch syncedAt stays null.
                        reporteDao.markSynced(localId, serverTs)
                        _submitState.value = SubmitState.Success(
                            reporteId = reporte.id,
                            notificationDispatched = result.data.notificationDispatched,
                        )
                    }
                    is NetworkResult.ApiError -> {
                        Log.w(TAG, "Reporte api error (${result.error}), kept local for retry")
                        _submitState.value = SubmitState.Success(
                            reporteId = reporte.id,
                            notificationDispatched = false,
                            warning = "Guardado local — error de API: ${result.error}"
                        )
                    }
                    is NetworkResult.Error -> {
                        Log.w(TAG, "Reporte remote error, kept local for retry")
                        _submitState.value = SubmitState.Success(
                            reporteId = reporte.id,
                            notificationDispatched = false,
                            warning = "Guardado local — error del servidor"
                        )
                    }
                    is NetworkResult.NetworkError -> {
                        Log.w(TAG, "Reporte network error, kept local for retry")
                        _submitState.value = SubmitState.Success(
                            reporteId = reporte.id,
                            notificationDispatched = false,
                            warning = "Guardado local — sin conexión"
                        )
                    }
                    is NetworkResult.Loading -> {
                        // No state is set here, so submitState stays Submitting until reset or the
                        // next submit.
                        Log.w(TAG, "Reporte still loading, treated as pending")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to submit report", e)
                // This catches failures from the DAOs, the device id provider or the relay. If the
                // insert already succeeded, the row remains stored. A null exception message falls
                // back to a generic text.
                _submitState.value = SubmitState.Error(e.message ?: "Error desconocido")
            }
        }
    }
}
