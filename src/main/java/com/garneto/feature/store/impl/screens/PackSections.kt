package com.garneto.feature.store.impl.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.garneto.core.designsystem.AlefSecondaryButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.store.api.Pack

// Sections of the pack detail list that PackDetailContent lays out row by row.

/** Pack name over its target audience. */
@Composable
internal fun PackHeader(pack: Pack) {
    Column {
        Text(
            text       = pack.name,
            color      = AlefColors.textPrimary,
            fontWeight = FontWeight.Bold,
            style      = MaterialTheme.typography.headlineMedium,
        )
        Text(
            text  = pack.targetAudience,
            color = AlefColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** The pack's description. */
@Composable
internal fun PackSummary(pack: Pack) {
    Text(
        text  = pack.description,
        color = AlefColors.textSecondary,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** Heading over the pack items. */
@Composable
internal fun PackDetailSectionOne() = PackSectionTitle("Incluye")

/** Heading over the pack features. */
@Composable
internal fun PackDetailSectionTwo() = PackSectionTitle("Características")

/** Closing room after the last row. */
@Composable
internal fun PackDetailSectionThree() {
    Spacer(Modifier.height(AlefSpacing.xxl))
}

/** Contact for a quote: reports this pack's id, like the detail screen's WhatsApp button. */
@Composable
internal fun PackContact(pack: Pack, onWhatsAppClick: (String) -> Unit) {
    AlefSecondaryButton(
        text     = "COTIZAR POR WHATSAPP",
        onClick  = { onWhatsAppClick(pack.id) },
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun PackSectionTitle(title: String) {
    Text(
        text       = title,
        color      = AlefColors.textPrimary,
        fontWeight = FontWeight.Bold,
        style      = MaterialTheme.typography.titleMedium,
    )
}
