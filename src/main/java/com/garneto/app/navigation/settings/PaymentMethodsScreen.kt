/*
 * Shows the user's saved payment methods from the view model as a list of cards, or an empty state
 * when there are none. The floating add button opens a dialog whose confirm button navigates to
 * the add-payment-method route for the resolved profile id. Each card has an overflow menu whose
 * remove item passes that card's method back to the view model's removeMethod. Whether the dialog
 * and each card's menu are open is kept in local remembered state, not in the view model.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.garneto.app.navigation.Screen
import com.garneto.core.database.entity.PaymentMethod
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.EmptyState
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar

@Composable
fun PaymentMethodsScreen(
    onBack: () -> Unit,
    navController: NavHostController,
    model: PaymentMethodsViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and each emitted list triggers
    // recomposition, which picks either the empty state or the list branch below.
    val methods by model.paymentMethods.collectAsStateWithLifecycle()
    // Held with plain remember, so the open dialog is not restored after the activity is
    // recreated.
    var showAddDialog by remember { mutableStateOf(false) }

    if (showAddDialog) {
        // The profile id is only collected while the dialog is on screen. If it is still null when
        // the button is tapped, the route is built with the fallback string "default_profile"
        // instead.
        val resolvedId by model.resolvedProfileId.collectAsStateWithLifecycle()
        // The dialog flag is cleared before navigating, so the dialog is already closed when the
        // user comes back to this screen.
        AddPaymentMethodDialog(
            onDismiss = { showAddDialog = false },
            onAddMpCheckout = {
                showAddDialog = false
                navController.navigate(Screen.AddPaymentMethod.createRoute(resolvedId ?: "default_profile"))
            }
        )
    }

    Scaffold(
        topBar = {
            AlefTopBar(
                title = stringResource(R.string.settings_payment_methods_title),
                onBack = onBack
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showAddDialog = true },
                containerColor = AlefColors.brandPrimary
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        },
        containerColor = AlefColors.bgPrimary
    ) { padding ->
        if (methods.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).background(AlefColors.bgPrimary)
            ) {
                EmptyState(
                    icon = Icons.Default.CreditCard,
                    title = stringResource(R.string.settings_payment_empty),
                    subtitle = stringResource(R.string.settings_payment_empty_desc),
                    modifier = Modifier.fillMaxSize()
                )
            }
        } else {
            // The background comes before both paddings, so it also fills the area under the
            // Scaffold insets. The Scaffold padding is applied first so the content clears the top
            // bar, and the md spacing then insets the cards inside that area.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AlefColors.bgPrimary)
                    .padding(padding)
                    .padding(AlefSpacing.md),
                verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm)
            ) {
                // Keying by id ties each card's remembered menu state to its method rather than to
                // its position, so removing one card does not move an open menu onto another.
                // LazyColumn throws if two methods share an id.
                items(methods, key = { it.id }) { method ->
                    PaymentMethodCard(
                        method = method,
                        onRemove = { model.removeMethod(method) }
                    )
                }
                // Bottom space so the last card is not hidden behind the FAB
                item {
                    Spacer(modifier = Modifier.height(80.dp))
                }
            }
        }
    }
}

@Composable
private fun AddPaymentMethodDialog(
    onDismiss: () -> Unit,
    onAddMpCheckout: () -> Unit
) {
    // Tapping outside the dialog and pressing Cancel both go through onDismiss. A single provider
    // button is offered, and it hands control back to the caller's onAddMpCheckout.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.settings_payment_add)) },
        text = { Text(stringResource(R.string.settings_payment_no_providers)) },
        confirmButton = {
            Button(
                onClick = onAddMpCheckout,
                colors = ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary)
            ) {
                Text(stringResource(R.string.settings_payment_method_mercadopago))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_cancel)) }
        }
    )
}

@Composable
private fun PaymentMethodCard(
    method: PaymentMethod,
    onRemove: () -> Unit
) {
    // This menu state lives per card and is dropped when the card leaves composition, for example
    // after its method is removed from the list.
    var showMenu by remember { mutableStateOf(false) }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = androidx.compose.foundation.shape.RoundedCornerShape(AlefSpacing.sm),
        colors = CardDefaults.cardColors(containerColor = AlefColors.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AlefSpacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.CreditCard,
                contentDescription = null,
                tint = AlefColors.brandPrimary,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(AlefSpacing.md))
            Column(modifier = Modifier.weight(1f)) {
                // The brand is shown, falling back to type when it is null, then four middle dots
                // and the last four digits. For example, brand "Visa" with lastFour "4242" shows
                // "Visa ····4242", and a null lastFour shows "****" after the dots.
                Text(
                    text = "${method.brand ?: method.type} \u00b7\u00b7\u00b7\u00b7${method.lastFour ?: "****"}",
                    style = MaterialTheme.typography.bodyLarge,
                    color = AlefColors.textPrimary
                )
                // Only the default method gets this extra label. Other methods show just the
                // single line above.
                if (method.isDefault) {
                    Text(
                        text = stringResource(R.string.settings_payment_default),
                        style = MaterialTheme.typography.labelSmall,
                        color = AlefColors.brandPrimary
                    )
                }
            }
            // The DropdownMenu sits inside the IconButton's content so that it anchors to the
            // button's position when it opens.
            IconButton(onClick = { showMenu = true }) {
                Icon(Icons.Default.MoreVert, contentDescription = null, tint = AlefColors.textMuted)
                DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                    // onRemove runs before the menu flag is cleared. Removal itself happens in the
                    // view model, and the card disappears once the updated list is collected.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.settings_payment_remove, "")) },
                        onClick = { onRemove(); showMenu = false },
                        leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) }
                    )
                }
            }
        }
    }
}
