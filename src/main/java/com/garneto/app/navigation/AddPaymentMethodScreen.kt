/*
 * Shows a card-entry form for one profile and swaps the whole content area between form, progress,
 * success and error views, based on the state the injected view model exposes. Each text field
 * shows one of the view model's value flows and sends every edit back through a matching change
 * handler. The view model therefore owns the input text, and the screen only mirrors it. The add
 * button calls save with the profile id, and the screen then renders whichever view matches the
 * next state. The success view hands control to onSaved, while the error view offers reset or
 * onBack.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar

/**
 * profileId is only used as the argument to save. onBack serves both the top bar and the error
 * view's cancel button. onSaved is reached only from the success view's button. The default view
 * model comes from Hilt, so a caller can pass its own instance instead.
 */
@Composable
fun AddPaymentMethodScreen(
    profileId: String,
    onBack: () -> Unit,
    onSaved: () -> Unit,
    viewModel: AddPaymentMethodViewModel = hiltViewModel()
) {
    // No initial value is passed to collectAsState, so these must be StateFlows, and their current
    // values show on first composition. Any later emission recomposes the screen: state picks the
    // view and the other four feed the form fields.
    val state by viewModel.state.collectAsState()
    val cardNumber by viewModel.cardNumber.collectAsState()
    val cardHolder by viewModel.cardHolder.collectAsState()
    val expiry by viewModel.expiry.collectAsState()
    val cvv by viewModel.cvv.collectAsState()

    Scaffold(
        topBar = { AlefTopBar(title = "Añadir tarjeta", onBack = onBack) },
        containerColor = AlefColors.bgPrimary
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding).background(AlefColors.bgPrimary)) {
            // The subject is bound to s because state is a delegated property and cannot be smart
            // cast. Through s, the Success and Error branches can read brand, lastFour and
            // message. A state matching none of the four listed types falls to the empty else
            // branch and leaves the box blank.
            when (val s = state) {
                is AddPaymentMethodState.Form -> {
                    // verticalScroll comes before padding, so the padding sits inside the
                    // scrolling content and the button can still be scrolled into view on short
                    // screens. In the number field below, the supporting text calls detectBrand on
                    // each recomposition. An empty result shows a blank line in the secondary
                    // colour. Any other result, say B, shows "B detectado" in the brand colour.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(AlefSpacing.md),
                        verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Card(
                            shape = RoundedCornerShape(AlefSpacing.sm),
                            colors = CardDefaults.cardColors(containerColor = AlefColors.surface)
                        ) {
                        }

                        // Number input
                        OutlinedTextField(
                            value = cardNumber,
                            onValueChange = { viewModel.onCardNumberChange(it) },
                            label = { Text("Número de tarjeta") },
                            placeholder = { Text("1234 5678 9012 3456") },
                            modifier = Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                            supportingText = {
                                Text(
                                    if (viewModel.detectBrand().isEmpty()) "" 
                                    else "${viewModel.detectBrand()} detectado",
                                    color = if (viewModel.detectBrand().isEmpty()) 
                                        AlefColors.textSecondary else AlefColors.brandPrimary
                                )
                            }
                        )

                        // Card holder input
                        OutlinedTextField(
                            value = cardHolder,
                            onValueChange = { viewModel.onCardHolderChange(it) },
                            label = { Text("Titular de la tarjeta") },
                            placeholder = { Text("NOMBRE APELLIDO") },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true
                        )

                        // Expiry and CVV row
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Both fields in the row take weight(1f), so each gets half the width
                            // left after the sm gap. Raw input goes straight to onExpiryChange.
                            // The MM/YY label and placeholder only hint at the format, and any
                            // slash insertion or length limit depends on the view model.
                            OutlinedTextField(
                                value = expiry,
                                onValueChange = { viewModel.onExpiryChange(it) },
                                label = { Text("MM/YY") },
                                placeholder = { Text("MM/YY") },
                                modifier = Modifier.weight(1f),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                singleLine = true
                            )
                            // Only the keyboard type differs from the expiry field. No
                            // visualTransformation is set, so the CVV digits stay visible as
                            // typed.
                            OutlinedTextField(
                                value = cvv,
                                onValueChange = { viewModel.onCvvChange(it) },
                                label = { Text("CVV") },
                                placeholder = { Text("123") },
                                modifier = Modifier.weight(1f),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                                singleLine = true
                            )
                        }

                        // The spacer adds to the column's spacedBy gaps. The button therefore sits
                        // sm + sm + sm, three times the base gap, below the expiry row instead of
                        // one.
                        Spacer(Modifier.height(AlefSpacing.sm))

                        // isFormValid is re-evaluated on every recomposition, and every keystroke
                        // causes one through the collected field flows. The button thus enables or
                        // disables as the user types. It exists only in the Form branch, so it
                        // cannot be pressed while another state is showing.
                        Button(
                            onClick = { viewModel.save(profileId) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = viewModel.isFormValid(),
                            colors = ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary)
                        ) {
                            Text("Añadir tarjeta")
                        }
                    }
                }
                
                is AddPaymentMethodState.Saving -> {
                    // During Saving no fields or buttons are composed. Input cannot change, and
                    // save cannot be triggered again until the state moves on.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        CircularProgressIndicator(color = AlefColors.brandPrimary)
                        Spacer(Modifier.height(AlefSpacing.md))
                        Text("Guardando...", color = AlefColors.textSecondary)
                    }
                }
                
                is AddPaymentMethodState.Success -> {
                    // Success replaces the form entirely and reads the saved card's summary from s
                    // instead of from the field flows.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(AlefSpacing.md),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // contentDescription is null because the heading text below already states
                        // the outcome for accessibility services.
                        Icon(
                            Icons.Default.Check,
                            contentDescription = null,
                            tint = AlefColors.success,
                            modifier = Modifier.size(64.dp)
                        )
                        Spacer(Modifier.height(AlefSpacing.md))
                        Text(
                            "Tarjeta guardada",
                            style = MaterialTheme.typography.headlineSmall,
                            color = AlefColors.textPrimary
                        )
                        Spacer(Modifier.height(AlefSpacing.sm))
                        // brand and lastFour are joined with a space and four middle dots. For
                        // example, brand "X" and lastFour "1234" display as "X ····1234".
                        Text(
                            "${s.brand} ····${s.lastFour}",
                            style = MaterialTheme.typography.bodyLarge,
                            color = AlefColors.textSecondary
                        )
                        Spacer(Modifier.height(AlefSpacing.lg))
                        // The screen never navigates on its own after a save; leaving happens only
                        // when this button calls onSaved.
                        Button(
                            onClick = onSaved,
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary)
                        ) {
                            Text("Listo")
                        }
                    }
                }
                
                is AddPaymentMethodState.Error -> {
                    // The Error view shows s.message as received, with two exits: retry through
                    // the view model or leave through onBack.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(AlefSpacing.md),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("Error", style = MaterialTheme.typography.headlineSmall, color = AlefColors.error)
                        Spacer(Modifier.height(AlefSpacing.sm))
                        Text(
                            s.message,
                            style = MaterialTheme.typography.bodyMedium,
                            color = AlefColors.textSecondary
                        )
                        Spacer(Modifier.height(AlefSpacing.md))
                        // reset is the only way back from Error inside this screen. Which view
                        // appears next depends entirely on the state the view model emits after
                        // the call.
                        Button(
                            onClick = { viewModel.reset() },
                            colors = ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary)
                        ) {
                            Text("Reintentar")
                        }
                        Spacer(Modifier.height(AlefSpacing.sm))
                        // Cancel uses the same onBack callback as the top bar, so both exits
                        // behave identically.
                        TextButton(onClick = onBack) {
                            Text("Cancelar")
                        }
                    }
                }
                
                else -> {}
            }
        }
    }
}
