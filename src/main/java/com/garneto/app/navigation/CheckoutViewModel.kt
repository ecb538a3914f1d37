/*
 * Holds the checkout screen's payment-preference state in a StateFlow and fills it from
 * BillingRepository, either for a pack purchase (product and quantity) or for a subscription tier.
 * Each load runs in viewModelScope, sets Loading, then sets Ready with the checkout's init points,
 * preference id and amount, or sets Error. Repeated calls each launch their own coroutine, so the
 * state shows whichever finishes last.
 */
package com.garneto.app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.network.repository.BillingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CheckoutViewModel @Inject constructor(
    private val billingRepository: BillingRepository
) : ViewModel() {

    /**
     * Starts in Loading before any load is requested, so observers see a loading message first.
     */
    private val _state = MutableStateFlow<CheckoutState>(CheckoutState.Loading("Cargando..."))
    val state: StateFlow<CheckoutState> = _state

    /** Carga una preferencia de compra de packs para el producto con la cantidad dada. */
    fun loadPackPurchase(productId: String, quantity: Int = 1) {
        viewModelScope.launch {
            // Reset to Loading on every call so an earlier Ready or Error is not shown while the
            // new request runs.
            _state.value = CheckoutState.Loading("Creando preferencia de pago...")
            // The repository already returns a Result.
            billingRepository.createPackPurchase(productId, quantity)
                .onSuccess { checkout ->
                    _state.value = CheckoutState.Ready(
                        initPoint = checkout.initPoint,
                        sandboxInitPoint = checkout.sandboxInitPoint,
                        preferenceId = checkout.preferenceId,
                        amount = checkout.amount,
                    )
                }.onFailure { error ->
                    _state.value = CheckoutState.Error(error.message ?: "Error desconocido")
                }
        }
    }

    /**
     * Delegates to loadSubscription with the same tier.
     */
    fun loadPreference(tier: String) {
        loadSubscription(tier)
    }

    /**
     * Same flow as loadPackPurchase but keyed only by tier; a failure without a message becomes
     * "Error desconocido".
     */
    fun loadSubscription(tier: String) {
        viewModelScope.launch {
            _state.value = CheckoutState.Loading("Creando preferencia de pago...")
            // The repository already returns a Result.
            billingRepository.createCheckoutPreference(tier)
                .onSuccess { checkout ->
                    _state.value = CheckoutState.Ready(
                        initPoint = checkout.initPoint,
                        sandboxInitPoint = checkout.sandboxInitPoint,
                        preferenceId = checkout.preferenceId,
                        amount = checkout.amount,
                    )
                }.onFailure { error ->
                    _state.value = CheckoutState.Error(error.message ?: "Error desconocido")
                }
        }
    }
}
