package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Answer to v1/payments/mercadopago/create-preference: the checkout to open and the amount it charges. */
@Serializable
data class CreatePreferenceResponse(
    @SerialName("init_point") val initPoint: String,
    @SerialName("sandbox_init_point") val sandboxInitPoint: String,
    @SerialName("preference_id") val preferenceId: String,
    val amount: Int,
)
