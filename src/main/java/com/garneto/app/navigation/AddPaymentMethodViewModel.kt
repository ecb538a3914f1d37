/*
 * Keeps four card-entry fields as StateFlows, which each edit handler normalizes, alongside a
 * separate screen state. save checks the fields in a fixed order and sets the first failure as
 * Error. If all checks pass, a coroutine moves to Saving, reads the profile's existing methods
 * once, and inserts a record holding only the brand and last four digits. That record becomes the
 * default only when the profile had no methods before. Success or Error then ends the flow, and
 * clearError and reset move back to Form.
 */
package com.garneto.app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.PaymentMethodDao
import com.garneto.core.database.entity.PaymentMethod
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class AddPaymentMethodViewModel @Inject constructor(
    private val paymentMethodDao: PaymentMethodDao,
) : ViewModel() {

    private val _state = MutableStateFlow<AddPaymentMethodState>(AddPaymentMethodState.Form)
    val state: StateFlow<AddPaymentMethodState> = _state.asStateFlow()

    // Form fields
    private val _cardNumber = MutableStateFlow("")
    val cardNumber: StateFlow<String> = _cardNumber.asStateFlow()

    private val _cardHolder = MutableStateFlow("")
    val cardHolder: StateFlow<String> = _cardHolder.asStateFlow()

    private val _expiry = MutableStateFlow("")
    val expiry: StateFlow<String> = _expiry.asStateFlow()

    private val _cvv = MutableStateFlow("")
    val cvv: StateFlow<String> = _cvv.asStateFlow()

    fun onCardNumberChange(v: String) {
        // Format in groups of 4
        val clean = v.filter { it.isDigit() }.take(19)
        // Keeps at most 19 digits and spaces them in fours, so 4111111111111111 becomes 4111 1111
        // 1111 1111.
        _cardNumber.value = clean.chunked(4).joinToString(" ").let { it.ifEmpty { "" } }
    }

    fun onCardHolderChange(v: String) { _cardHolder.value = v.take(50) }

    fun onExpiryChange(v: String) {
        val clean = v.filter { it.isDigit() }.take(4)
        // Inserts a slash after two digits once a third digit arrives, so 1225 becomes 12/25 and a
        // length of 5 means four digits were entered.
        _expiry.value = if (clean.length > 2) "${clean.substring(0,2)}/${clean.substring(2)}" else clean
    }

    fun onCvvChange(v: String) { _cvv.value = v.filter { it.isDigit() }.take(4) }

    fun detectBrand(): String {
        val n = _cardNumber.value.filter { it.isDigit() }
        // Checks run from top to bottom. A 5 prefix maps to Mastercard only when the first two
        // digits are 51 to 55, as in 5412, and any number that matches nothing falls back to Card.
        return when {
            n.isEmpty() -> ""
            n.startsWith("4") -> "Visa"
            n.take(2).toIntOrNull() in 51..55 -> "Mastercard"
            n.startsWith("34") || n.startsWith("37") -> "AMEX"
            n.startsWith("6011") || n.startsWith("65") -> "Discover"
            else -> "Card"
        }
    }

    fun isFormValid(): Boolean {
        val n = _cardNumber.value.filter { it.isDigit() }
        // Uses the same conditions that save checks, because the 19-digit input cap makes save's
        // lower-bound-only length check equivalent.
        return n.length in 13..19 &&
               _cardHolder.value.trim().length >= 3 &&
               _expiry.value.length == 5 &&
               _cvv.value.length in 3..4
    }

    fun clearError() {
        // Clears only an Error and leaves Saving and Success as they are.
        if (_state.value is AddPaymentMethodState.Error) {
            _state.value = AddPaymentMethodState.Form
        }
    }

    fun save(profileId: String) {
        val rawNumber = _cardNumber.value.filter { it.isDigit() }
        // Validation runs synchronously before any coroutine starts, so a failed check never
        // passes through Saving.
        if (rawNumber.length < 13) {
            _state.value = AddPaymentMethodState.Error("Número de tarjeta inválido")
            return
        }
        if (_cardHolder.value.trim().length < 3) {
            _state.value = AddPaymentMethodState.Error("Nombre del titular requerido")
            return
        }
        if (_expiry.value.length != 5) {
            _state.value = AddPaymentMethodState.Error("Fecha de expiración inválida")
            return
        }
        if (_cvv.value.length !in 3..4) {
            _state.value = AddPaymentMethodState.Error("CVV inválido")
            return
        }

        viewModelScope.launch {
            _state.value = AddPaymentMethodState.Saving
            try {
                // Default only if no existing payment methods
                val existing = paymentMethodDao.observeByProfile(profileId).first()
                val brand = detectBrand()
                // Store only last 4 digits + brand — never store full PAN
                val lastFour = rawNumber.takeLast(4)
                val id = UUID.randomUUID().toString()
                val isDefault = existing.isEmpty()

                paymentMethodDao.insert(
                    PaymentMethod(
                        id = id,
                        profileId = profileId,
                        type = "card",
                        lastFour = lastFour,
                        brand = brand,
                        isDefault = isDefault,
                        createdAt = System.currentTimeMillis(),
                    )
                )
                _state.value = AddPaymentMethodState.Success(brand = brand, lastFour = lastFour)
            } catch (e: Exception) {
                // Any exception during the read or the insert becomes an Error, and a null message
                // shows as desconocido.
                _state.value = AddPaymentMethodState.Error("Error guardando: ${e.message ?: "desconocido"}")
            }
        }
    }

    fun reset() {
        _cardNumber.value = ""
        _cardHolder.value = ""
        _expiry.value = ""
        _cvv.value = ""
        _state.value = AddPaymentMethodState.Form
    }
}
