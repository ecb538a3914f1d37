/*
 * Exposes pack checkout progress as a StateFlow: loadPackPurchase sets a loading state, asks
 * BillingRepository to create a pack purchase, then maps the success or failure result into Ready
 * or Error.
 */
package com.garneto.app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.network.repository.BillingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PackCheckoutViewModel @Inject constructor(
    private val billingRepository: BillingRepository
) : ViewModel() {

    /**
     * Starts in Loading before any call, so observers always have a state to render.
     */
    private val _state = MutableStateFlow<PackCheckoutState>(PackCheckoutState.Loading("Cargando..."))
    val state: StateFlow<PackCheckoutState> = _state.asStateFlow()

    /**
     * Each call launches a new coroutine in viewModelScope; overlapping calls all write the same
     * state, so whichever finishes last wins.
     */
    fun loadPackPurchase(productId: String, quantity: Int = 1, paymentMethod: String? = null) {
        viewModelScope.launch {
            _state.value = PackCheckoutState.Loading("Creando preferencia de pago...")
            
            // The third repository parameter keeps its default value
            billingRepository.createPackPurchase(productId, quantity, paymentMethod = paymentMethod).fold(
                onSuccess = { checkout ->
                    _state.value = PackCheckoutState.Ready(
                        initPoint = checkout.initPoint,
                        sandboxInitPoint = checkout.sandboxInitPoint,
                        preferenceId = checkout.preferenceId,
                        amount = checkout.amount
                    )
                },
                onFailure = { error ->
                    _state.value = PackCheckoutState.Error(error.message ?: "Error desconocido")
                }
            )
        }
    }
}
