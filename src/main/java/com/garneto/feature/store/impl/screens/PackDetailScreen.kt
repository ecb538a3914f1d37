/*
 * Shows one store pack as a header card with name, optional description and price, then an
 * interest-free installment picker, then two action buttons. PackDetailScreen keeps the chosen
 * installment count in composition state and passes it down to MsiSelector, which reports taps
 * back through a callback and holds no state of its own. The pack's whole-peso price is turned
 * into cents for the installment math and formatted as Mexican pesos for display. Navigation,
 * purchase and quoting are left to the caller's lambdas.
 */
package com.garneto.feature.store.impl.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.AlefPrimaryButton
import com.garneto.core.designsystem.AlefSecondaryButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar
import com.garneto.feature.store.api.Pack
import java.text.NumberFormat
import java.util.Locale

/**
 * Draws the installment card only when the total reaches at least one threshold, and otherwise
 * emits nothing. Radio state comes entirely from selectedInstallments, and every tap goes out
 * through onInstallmentsChange.
 */
@Composable
private fun MsiSelector(
    totalCents: Int,
    currencyFormat: NumberFormat,
    selectedInstallments: Int,
    onInstallmentsChange: (Int) -> Unit
) {
    // Each threshold the total reaches adds one pair of months and per-month cents, using integer
    // division so leftover cents are dropped. For 100,000 cents this gives 3 months at 33,333 and
    // 6 months at 16,666, with no 12-month option because the total is below 120,000.
    val options = buildList {
        if (totalCents >= 30_000) add(3 to (totalCents / 3))
        if (totalCents >= 60_000) add(6 to (totalCents / 6))
        if (totalCents >= 120_000) add(12 to (totalCents / 12))
    }
    // Below 30,000 cents the list is empty and the card is skipped, leaving the caller's selection
    // unchanged.
    if (options.isEmpty()) return

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AlefSpacing.sm),
        colors = CardDefaults.cardColors(containerColor = AlefColors.surface)
    ) {
        Column(modifier = Modifier.padding(AlefSpacing.md)) {
            Text(
                text = "Meses sin intereses",
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(modifier = Modifier.height(AlefSpacing.sm))
            options.forEach { (months, cents) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A radio is checked only when its month count equals the selection, so a
                    // selection of 1 leaves every radio unchecked.
                    RadioButton(
                        selected = selectedInstallments == months,
                        onClick = { onInstallmentsChange(months) }
                    )
                    // Per-month cents are divided by 100.0 to give pesos for the currency
                    // formatter.
                    Text(
                        text = "$months MSI de ${currencyFormat.format(cents / 100.0)}",
                        color = AlefColors.textPrimary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // Sets the selection back to 1, which matches no option and so clears all radios.
            TextButton(onClick = { onInstallmentsChange(1) }) {
                Text("Sin radio seleccionado", color = AlefColors.textMuted)
            }
        }
    }
}

/**
 * Lays out the detail as a lazy column of three items and owns the installment selection that the
 * selector only reads.
 */
@Composable
fun PackDetailScreen(
    pack: Pack,
    onBack: () -> Unit,
    onBuyClick: (String) -> Unit,
    onWhatsAppClick: (String) -> Unit
) {
    // Uses the es-MX locale, so amounts are shown as Mexican pesos with that locale's grouping and
    // decimals.
    val currencyFormat = NumberFormat.getCurrencyInstance(Locale("es", "MX"))
    // Starts at 1, meaning no plan is chosen. remember keeps it across recompositions but not
    // across configuration changes.
    var selectedInstallments by remember { mutableIntStateOf(1) }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AlefColors.bgPrimary
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AlefTopBar(title = pack.name, onBack = onBack)

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(AlefSpacing.md),
                verticalArrangement = Arrangement.spacedBy(AlefSpacing.md)
            ) {
                item {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(AlefSpacing.sm),
                        colors = CardDefaults.cardColors(containerColor = AlefColors.surface)
                    ) {
                        Column(modifier = Modifier.padding(AlefSpacing.md)) {
                            Text(
                                text = pack.name,
                                color = AlefColors.textPrimary,
                                style = MaterialTheme.typography.headlineMedium
                            )
                            // isNullOrBlank skips both null and whitespace-only descriptions, so
                            // orEmpty below only satisfies the nullable type.
                            if (!pack.description.isNullOrBlank()) {
                                Spacer(modifier = Modifier.padding(top = AlefSpacing.xs))
                                Text(
                                    text = pack.description.orEmpty(),
                                    color = AlefColors.textMuted,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                            Spacer(modifier = Modifier.padding(top = AlefSpacing.sm))
                            // Multiplying by 100 and then dividing by 100.0 yields the whole-peso
                            // price as a Double, for example 1500 becomes 1500.0.
                            Text(
                                text = currencyFormat.format(pack.priceMxn * 100 / 100.0),
                                color = AlefColors.accentGold,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }
                }

                item {
                    // The total goes in as cents, so priceMxn must stay below 21,474,837 for
                    // priceMxn * 100 to fit in an Int.
                    MsiSelector(
                        totalCents = pack.priceMxn * 100,
                        currencyFormat = currencyFormat,
                        selectedInstallments = selectedInstallments,
                        onInstallmentsChange = { selectedInstallments = it }
                    )
                }

                // Both buttons have weight 1f, so they split the row width equally. The buy
                // callback receives only pack.id and not the chosen installment count.
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm)
                    ) {
                        AlefPrimaryButton(
                            text = "COMPRAR",
                            onClick = { onBuyClick(pack.id) },
                            modifier = Modifier.weight(1f)
                        )
                        AlefSecondaryButton(
                            text = "COTIZAR POR WHATSAPP",
                            onClick = { onWhatsAppClick("") },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}
