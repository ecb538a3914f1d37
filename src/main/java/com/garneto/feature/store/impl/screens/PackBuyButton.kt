/*
 * Adds one list item holding a spacer and a full-width buy button for a pack. Both the button
 * label and the string sent to onBuyClick read the shared installment count. The label reads it
 * during composition and so follows its changes; the click string reads it when tapped. The button
 * stays disabled while the pack id is blank.
 */
package com.garneto.feature.store.impl.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.feature.store.api.Pack

@Suppress("ViewModelForwarding")
internal fun LazyListScope.packBuyButton(
    pack: Pack,
    selectedMsi: MutableIntState,
    onBuyClick: (String) -> Unit,
) {
    item {
        Spacer(Modifier.height(AlefSpacing.md))
        // With a count of 3 the label reads "Comprar a 3 MSI" and a tap sends
        // "<id>?installments=3". A count of 1 or less shows the plain label, but a tap still sends
        // that count.
        AlefButton(
            text = if (selectedMsi.intValue > 1) "Comprar a ${selectedMsi.intValue} MSI" else "Comprar este pack",
            // The chosen number of installments travels with the pack id as a query parameter.
            onClick = { onBuyClick("${pack.id}?installments=${selectedMsi.intValue}") },
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    // Gives screen readers the pack name, which the visible label leaves out.
                    contentDescription = "Comprar pack ${pack.name}"
                },
            enabled = pack.id.isNotBlank(),
        )
    }
}
