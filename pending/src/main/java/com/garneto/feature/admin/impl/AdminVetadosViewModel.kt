package com.garneto.feature.admin.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garneto.core.network.dto.CreateVetadoRequest
import com.garneto.core.network.dto.VetadoCaseListItem
import com.garneto.core.network.repository.AdminVetadoRepository
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.TokenStorage

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.ByteArrayOutputStream

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AdminVetadosViewModel @Inject constructor(
    private val repository: AdminVetadoRepository,
    private val tokenStorage: TokenStorage,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AdminVetadosUiState())
    val uiState: StateFlow<AdminVetadosUiState> = _uiState.asStateFlow()

    init {
        // This is checked once, when the ViewModel is created.
        _uiState.update { it.copy(hasAdminToken = tokenStorage.adminToken != null) }
        loadVetados()
    }

    fun loadVetados() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, loadError = null) }
            when (val result = repository.listVetados()) {
                is NetworkResult.Success -> _uiState.update {
                    it.copy(isLoading = false, items = result.data.items, loadError = null)
                }
                is NetworkResult.Error -> _uiState.update {
                    it.copy(isLoading = false, loadError = result.message)
                }
                is NetworkResult.NetworkError -> _uiState.update {
                    it.copy(isLoading = false, loadError = "Error de conexión")
                }
                is NetworkResult.ApiError -> _uiState.update {
                    it.copy(isLoading = false, loadError = result.message)
                }
                is NetworkResult.Loading -> Unit
            }
        }
    }

    fun toggleVetadoStatus(item: VetadoCaseListItem) {
        val newStatus = !item.isActive
        viewModelScope.launch {
            // togglingIds holds the ids with a request in flight. The result of the update is not
            // checked, and the reload afterwards shows the status the server kept.
            _uiState.update { it.copy(togglingIds = it.togglingIds + item.id) }
            repository.updateVetadoStatus(item.id, newStatus)
            _uiState.update { it.copy(togglingIds = it.togglingIds - item.id) }
            loadVetados()
        }
    }

    fun showUploadSheet() {
        _uiState.update { it.copy(showUploadSheet = true, isSubmitSuccess = false, submitError = null) }
    }

    fun hideUploadSheet() {
        // Hiding the sheet throws away the form, including the photo.
        _uiState.update { it.copy(showUploadSheet = false, formState = VetadoFormState(), isSubmitSuccess = false, submitError = null) }
    }

    fun updateFormField(field: String, value: String) {
        _uiState.update { state ->
            val form = state.formState
            val updated = when (field) {
                "name" -> form.copy(name = value)
                "age" -> form.copy(age = value.take(3))
                "description" -> form.copy(description = value)
                "address" -> form.copy(lastSeenAddress = value)
                "lat" -> form.copy(lastKnownLat = value)
                "lon" -> form.copy(lastKnownLon = value)
                else -> form
            }
            state.copy(formState = updated)
        }
    }

    fun updateSource(source: String) {
        _uiState.update { it.copy(formState = it.formState.copy(source = source)) }
    }

    fun updatePriority(priority: Int) {
        // Priority is kept within 1..10, so 15 becomes 10 and 0 becomes 1.
        _uiState.update { it.copy(formState = it.formState.copy(priority = priority.coerceIn(1, 10))) }
    }

    fun setPhotoFromBytes(bytes: ByteArray) {
        // Bytes that cannot be decoded return early and leave any earlier photo in the form.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return

        // Resize to max 800x800 keeping aspect ratio
        val maxSize = 800
        val scaledBitmap = if (bitmap.width > maxSize || bitmap.height > maxSize) {
            // The longer side becomes 800 and the other keeps the ratio, truncated. For example,
            // 1600x1200 gives a factor of 0.5, so 800x600.
            val scaleFactor = maxSize.toDouble() / maxOf(bitmap.width, bitmap.height)
            val newWidth = (bitmap.width * scaleFactor).toInt()
            val newHeight = (bitmap.height * scaleFactor).toInt()
            Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        } else {
            bitmap
        }

        val outputStream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        val jpegBytes = outputStream.toByteArray()
        val encoded = Base64.encodeToString(jpegBytes, Base64.NO_WRAP)

        // Clean up bitmap if scaled
        if (scaledBitmap !== bitmap) {
            scaledBitmap.recycle()
        }
        // The source bitmap is recycled only after compress has read it, since scaledBitmap may be
        // that same object.
        bitmap.recycle()

        _uiState.update { it.copy(formState = it.formState.copy(photoBase64 = encoded)) }
    }

    fun submitVetado() {
        // The form is read once before launching, so edits made while the request is in flight do
        // not change it.
        val form = _uiState.value.formState

        // If the name is blank or there is no photo, this returns without setting submitError or
        // isSubmitting.
        if (form.name.isBlank() || form.photoBase64 == null) return

        // Age, latitude or longitude that do not parse are sent as zero.
        val age = form.age.toIntOrNull() ?: 0
        val lat = form.lastKnownLat.toDoubleOrNull() ?: 0.0
        val lon = form.lastKnownLon.toDoubleOrNull() ?: 0.0
        val now = System.currentTimeMillis()
        // 90 days is 7,776,000,000 ms, which is more than Int can hold, so the 90L literal keeps
        // the whole product in Long.
        val ninetyDaysMs = 90L * 24 * 60 * 60 * 1000
        val expiresAt = now + ninetyDaysMs

        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, submitError = null) }

            val request = CreateVetadoRequest(
                source = form.source,
                priority = form.priority,
                name = form.name,
                age = age,
                description = form.description,
                lastKnownLat = lat,
                lastKnownLon = lon,
                lastSeenDate = System.currentTimeMillis(),
                lastSeenAddress = form.lastSeenAddress,
                expiresAt = expiresAt,
                photoBase64 = form.photoBase64,
                mimeType = "image/jpeg"
            )

            when (val result = repository.createVetado(request)) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        it.copy(
                            isSubmitting = false,
                            isSubmitSuccess = true,
                            formState = VetadoFormState()
                        )
                    }
                    loadVetados()
                }
                is NetworkResult.Error -> _uiState.update {
                    it.copy(isSubmitting = false, submitError = result.message)
                }
                is NetworkResult.NetworkError -> _uiState.update {
                    it.copy(isSubmitting = false, submitError = "Error de conexión")
                }
                is NetworkResult.ApiError -> _uiState.update {
                    it.copy(isSubmitting = false, submitError = result.message)
                }
                is NetworkResult.Loading -> Unit
            }
        }
    }
}
