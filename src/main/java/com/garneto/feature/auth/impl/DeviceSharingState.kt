/*
 * Models the device-sharing screen's states: idle, loading, a generated invitation with its QR
 * image and details, or an error message.
 */
package com.garneto.feature.auth.impl

import android.graphics.Bitmap

internal sealed class DeviceSharingState {
    data object Idle    : DeviceSharingState()
    data object Loading : DeviceSharingState()
    /**
     * Holds the rendered QR image together with the invitation fields that are shown alongside it.
     */
    data class Success(
        val qrBitmap:      Bitmap,
        val code:          String,
        val expiresAtIso:  String,
        val ownerDeviceId: String,
        val tenantId:      String,
        val maxUses:       Int,
    ) : DeviceSharingState()
    data class Error(val message: String) : DeviceSharingState()
}
