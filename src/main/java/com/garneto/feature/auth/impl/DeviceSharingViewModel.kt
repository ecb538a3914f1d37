/*
 * Drives the device-sharing screen. generateInvitation checks connectivity, asks the invitation
 * repository for a new invitation, serializes the invitation's fields to JSON, draws that JSON as
 * a 512×512 QR bitmap, and publishes the result through uiState. One MutableStateFlow holds all
 * the state, which moves from Idle to Loading and then to Success or Error; callers see only its
 * read-only view.
 */
package com.garneto.feature.auth.impl

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.network.repository.InvitationRepository
import com.garneto.feature.auth.api.InvitationQrData
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@HiltViewModel
internal class DeviceSharingViewModel @Inject constructor(
    private val invitationRepository: InvitationRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow<DeviceSharingState>(DeviceSharingState.Idle)
    val uiState: StateFlow<DeviceSharingState> = _uiState.asStateFlow()

    /**
     * encodeDefaults = true keeps properties that hold their default values in the QR JSON.
     */
    private val json = Json { encodeDefaults = true }

    /** Encodes [text] as a QR [Bitmap] of [width]×[height] pixels using ZXing directly. */
    private fun encodeQrBitmap(text: String, width: Int, height: Int): Bitmap {
        val hints = mapOf(
            EncodeHintType.MARGIN to 1,
            EncodeHintType.CHARACTER_SET to "UTF-8",
        )
        val matrix = QRCodeWriter().encode(
            text, BarcodeFormat.QR_CODE, width, height, hints
        )
        // Fills pixels row by row: index i maps to column i % width and row i / width, so with a
        // width of 512, index 513 is pixel (1, 1). Set modules become opaque black and all others
        // opaque white.
        val pixels = IntArray(width * height) { i ->
            if (matrix.get(i % width, i / width)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or its capabilities can't be read. Only
        // the INTERNET capability is checked, not whether the network was validated.
        val cap = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
        return cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun generateInvitation() {
        // Ignores the call while a request is already loading, so repeated calls don't start
        // parallel invitations.
        if (_uiState.value is DeviceSharingState.Loading) return

        // Being offline is reported as Error at once, without launching a coroutine.
        if (!isNetworkAvailable()) {
            _uiState.value = DeviceSharingState.Error(
                "Sin conexión a internet. No es posible generar el código QR sin conexión."
            )
            return
        }

        viewModelScope.launch {
            _uiState.value = DeviceSharingState.Loading

            val result = invitationRepository.createInvitation(5, 24)

            // A failed result becomes Error with the exception's message, or a fixed text when
            // that message is null.
            if (result.isFailure) {
                _uiState.value = DeviceSharingState.Error(
                    result.exceptionOrNull()?.message ?: "Error al crear invitación"
                )
                return@launch
            }

            val created = result.getOrThrow()

            // The QR payload carries only the code, owner device, tenant and expiry; maxUses and
            // expiresAtIso go only into the Success state.
            val qrData = InvitationQrData(
                code          = created.code,
                ownerDeviceId = created.ownerDeviceId,
                tenantId      = created.tenantId,
                expiresAt     = created.expiresAt,
            )
            val qrJson   = json.encodeToString(qrData)
            val qrBitmap = encodeQrBitmap(qrJson, 512, 512)

            _uiState.value = DeviceSharingState.Success(
                qrBitmap      = qrBitmap,
                code          = created.code,
                expiresAtIso  = created.expiresAtIso,
                ownerDeviceId = created.ownerDeviceId,
                tenantId      = created.tenantId,
                maxUses       = created.maxUses,
            )
        }
    }
}
