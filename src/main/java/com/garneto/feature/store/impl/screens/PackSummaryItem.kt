/*
 * Adds one list item showing a pack's price inside a rounded, elevated card. Prices are formatted
 * with the NumberFormat the caller passes in, so the currency symbol and grouping come from that
 * formatter and not from this code. The card stacks an optional crossed-out original price, then
 * the current price, then a fixed tax note.
 */
package com.garneto.feature.store.impl.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.store.api.Pack

import java.text.NumberFormat

@Suppress("ViewModelForwarding")
internal fun LazyListScope.packSummaryCard(
    pack: Pack,
    currencyFormat: NumberFormat,
) {
    item {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AlefColors.surfaceElevated),
        ) {
            Column(
                modifier = Modifier.padding(AlefSpacing.md),
            ) {
                // Only packs on sale show the original price, crossed out and muted above the
                // current one; otherwise the current price is the top line.
                if (pack.isOnSale) {
                    Text(
                        currencyFormat.format(pack.originalPriceMxn),
                        style = MaterialTheme.typography.bodyMedium,
                        color = AlefColors.textMuted,
                        textDecoration = TextDecoration.LineThrough,
                    )
                }
                // The current price is always shown, in the largest and boldest style in the card.
                Text(
                    currencyFormat.format(pack.priceMxn),
                    style = MaterialTheme.typography.headlineMedium,
                    color = AlefColors.brandPrimary,
                    fontWeight = FontWeight.Bold,
                )
                // This note is fixed text and does not follow the formatter's currency.
                Text(
                    "MXN · IVA incluido",
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted,
                )
            }
        }
    }
}
