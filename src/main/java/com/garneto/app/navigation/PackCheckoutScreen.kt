/*
 * Shows the checkout for buying a pack, driven by the state flow of PackCheckoutViewModel. The
 * screen keeps the selected payment method in local state and starts a purchase load whenever the
 * pack, the installment count or that method changes. The view model's state then picks the view:
 * a spinner with a message while loading, the checkout with payment URLs once ready, or an error
 * with a way back. Choices made inside the checkout write back into the local method and so start
 * a fresh load.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.store.api.Pack

@Composable
fun PackCheckoutScreen(
    packId: String,
    pack: Pack?,
    installments: Int = 1,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    viewModel: PackCheckoutViewModel = hiltViewModel()
) {
    // Each new state from the view model recomposes the screen, and the when below picks the view
    // that matches it.
    val state by viewModel.state.collectAsState()
    // Remembered with no key, so this start value is set only once and a later change of
    // installments does not reset it. For example, installments = 3 starts at "credit_card", while
    // 1 starts empty.
    val paymentMethod = remember { mutableStateOf(if (installments > 1) "credit_card" else "") }

    // Picking a method in the checkout changes a key, which cancels any load still running and
    // starts a new one. The view model leaves the installment count at the repository's default.
    LaunchedEffect(packId, installments, paymentMethod.value) {
        // Only bank transfer is forwarded explicitly; any other selection loads with no method.
        viewModel.loadPackPurchase(
            productId = packId,
            paymentMethod = if (paymentMethod.value != "credit_card" && paymentMethod.value == "bank_transfer") "bank_transfer" else null
        )
    }

    when (val currentState = state) {
        is PackCheckoutState.Loading -> {
            androidx.compose.material3.Surface(Modifier.fillMaxSize(), color = AlefColors.bgPrimary) {
                Column(Modifier.fillMaxSize().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.height(120.dp))
                    CircularProgressIndicator(color = AlefColors.brandPrimary)
                    Spacer(Modifier.height(16.dp))
                    Text(currentState.message, color = AlefColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        is PackCheckoutState.Ready -> {
            // A null pack still gives a usable title, "Comprar pack".
            val packName = pack?.name ?: "pack"
            CheckoutScreenWithUrls(
                initPoint = currentState.initPoint,
                sandboxInitPoint = currentState.sandboxInitPoint,
                title = "Comprar $packName",
                totalAmount = if (currentState.amount >= 19400) currentState.amount else null,
                paymentMethod = paymentMethod.value,
                onPaymentMethodChange = { paymentMethod.value = it },
                onBack = onBack,
                onSuccess = onSuccess,
                onFailure = onFailure
            )
        }
        is PackCheckoutState.Error -> {
            androidx.compose.material3.Surface(Modifier.fillMaxSize(), color = AlefColors.bgPrimary) {
                Column(Modifier.fillMaxSize().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.height(120.dp))
                    Text("Error", color = AlefColors.error, style = MaterialTheme.typography.headlineSmall)
                    Spacer(Modifier.height(8.dp))
                    Text(currentState.message, color = AlefColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(24.dp))
                    // The only action on an error is to leave through onBack, since the screen
                    // offers no retry.
                    androidx.compose.material3.Button(
                        onClick = onBack,
                        colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary)
                    ) { Text("Volver") }
                }
            }
        }
    }
}
