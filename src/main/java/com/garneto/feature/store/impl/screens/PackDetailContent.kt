/*
 * Turns a pack into the entries of a lazy list. Invoking the object with a LazyListScope adds, in
 * a fixed order: a header, a summary, a price card, the pack's items, its features, a buy button,
 * a contact block and closing sections. Item and feature rows get explicit keys, and the other
 * entries are added without one. The installment selection is a MutableIntState that the caller
 * owns, and it is handed on to the buy button. Each invoke adds a full set of entries, so it
 * belongs in a single LazyColumn content block.
 */
package com.garneto.feature.store.impl.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.store.api.Pack
import com.garneto.feature.store.api.PackItem

import java.text.NumberFormat

/**
 * Pack detail screen content.
 *
 * @param pack            The pack to display
 * @param currencyFormat  Format used for the pack prices
 * @param selectedInstallments State for installment option selection
 * @param onBuyClick      Callback for the buy action
 * @param onWhatsAppClick Callback for the WhatsApp contact action
 */
internal class PackDetailContent(
    private val pack: Pack,
    private val currencyFormat: NumberFormat,
    private val selectedInstallments: MutableIntState,
    private val onBuyClick: (packId: String) -> Unit,
    private val onWhatsAppClick: (packId: String) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * The order of these calls is the on-screen order, because the scope lays out entries top to
     * bottom as they are added.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            PackHeader(pack = pack)
        }

        lazyColumn.item {
            PackSummary(pack = pack)
        }

        // packSummaryCard is an extension on the scope, so it adds its own entries instead of
        // being wrapped in item.
        lazyColumn.packSummaryCard(pack = pack, currencyFormat = currencyFormat)

        lazyColumn.item {
            PackDetailSectionOne()
        }

        // Only items with a positive quantity are listed
        val packItems = ArrayList<PackItem>()
        // For example, items with quantities 2, 0 and 1 give two rows. If no quantity is positive,
        // the section heading still shows but has no rows under it.
        for (packItem in pack.items) {
            if (packItem.quantity > 0) {
                packItems.add(packItem)
            }
        }

        // Each key comes from applying PackItemSku to the item. Compose lazy lists need keys to be
        // unique across the list.
        lazyColumn.items(
            count = packItems.size,
            key = { index -> PackItemSku()(packItems[index]) },
            contentType = { null },
        ) { index ->
            val packItem = packItems[index]
            // SpaceBetween puts the icon and description group at the left edge and pushes the
            // quantity to the right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AlefColors.success,
                    )
                    Spacer(modifier = Modifier.width(AlefSpacing.xs))
                    Text(
                        text = packItem.description,
                        color = AlefColors.textPrimary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // A quantity of 3 shows as "3×".
                Text(
                    text = "${packItem.quantity}×",
                    color = AlefColors.textMuted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        lazyColumn.item {
            PackDetailSectionTwo()
        }

        // Features are shown as given, with no filtering. Each is keyed by applying StringIdentity
        // to its text.
        val packFeatures = pack.features
        lazyColumn.items(
            count = packFeatures.size,
            key = { index -> StringIdentity()(packFeatures[index]) },
            contentType = { null },
        ) { index ->
            val feature = packFeatures[index]
            // Unlike item rows, this row has no fillMaxWidth and no trailing text, so it is only
            // as wide as its content. Its icon uses brandPrimary instead of success.
            Row(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AlefColors.brandPrimary,
                )
                Spacer(modifier = Modifier.width(AlefSpacing.xs))
                Text(
                    text = feature,
                    color = AlefColors.textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // The state holder itself is passed rather than its current int. This lets packBuyButton
        // read the selection that the caller keeps.
        lazyColumn.packBuyButton(
            pack = pack,
            selectedMsi = selectedInstallments,
            onBuyClick = onBuyClick,
        )

        // The contact block gets the whole pack, and the WhatsApp callback is passed through
        // unchanged.
        lazyColumn.item {
            PackContact(
                pack = pack,
                onWhatsAppClick = onWhatsAppClick,
            )
        }

        // This is the last entry added, so this section sits at the bottom of the list.
        lazyColumn.item {
            PackDetailSectionThree()
        }
    }
}
