/*
 * Shows the invoice list from the view model as either an empty-state placeholder or a lazily
 * built column of cards. The list is collected as lifecycle-aware state, so the screen recomposes
 * whenever a new list is emitted. One date formatter is created at screen level and passed to
 * every card, so card dates and shared text use the same pattern. Each card turns the invoice's
 * status string into a label and a color. Its trailing button builds a plain-text ACTION_SEND
 * intent and opens it through a system chooser.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garneto.core.database.entity.Invoice
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.EmptyState
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Pantalla de historial de facturas.
 * Muestra las facturas del usuario con estado y opción de recibo.
 */
@Composable
fun BillingHistoryScreen(
    onBack: () -> Unit,
    viewModel: BillingHistoryViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED and resumes afterwards, so the list
    // only updates while the screen is visible.
    val invoices by viewModel.invoices.collectAsStateWithLifecycle()
    // remember keeps a single formatter across recompositions; the es-MX locale produces the day,
    // an abbreviated Spanish month name and a four-digit year.
    val dateFormat = remember { SimpleDateFormat("dd MMM yyyy", Locale("es", "MX")) }

    Scaffold(
        topBar = {
            AlefTopBar(
                title = stringResource(R.string.settings_billing_history_title),
                onBack = onBack,
            )
        },
        containerColor = AlefColors.bgPrimary,
    ) { paddingValues ->
        if (invoices.isEmpty()) {
            // Here padding comes before background, so the color fills only the inset area; the
            // Scaffold containerColor already paints behind it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(AlefColors.bgPrimary),
            ) {
                // The title comes from a string resource while the subtitle is a fixed Spanish
                // literal, so only the title follows the app's resource locale.
                EmptyState(
                    icon = Icons.Default.Receipt,
                    title = stringResource(R.string.settings_billing_empty),
                    subtitle = "Tus facturas aparecerán aquí.",
                    modifier = Modifier.fillMaxSize(),
                )
            }
        } else {
            // Background is applied before the two paddings, so it spans the full area; the
            // Scaffold insets and the md padding then stack as inner spacing. spacedBy(sm) adds
            // gaps only between cards, not before the first one.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AlefColors.bgPrimary)
                    .padding(paddingValues)
                    .padding(AlefSpacing.md),
                verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
            ) {
                // Keying by id keeps each item's composition tied to its invoice when the list
                // changes; ids must be unique because LazyColumn rejects duplicate keys.
                items(invoices, key = { it.id }) { invoice ->
                    InvoiceCard(
                        invoice = invoice,
                        dateFormat = dateFormat,
                    )
                }
            }
        }
    }
}

@Composable
private fun InvoiceCard(
    invoice: Invoice,
    dateFormat: SimpleDateFormat,
) {
    // The context is read during composition because composition locals cannot be read inside the
    // onClick callback below.
    val context = LocalContext.current

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AlefSpacing.sm),
        colors = CardDefaults.cardColors(containerColor = AlefColors.surface),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AlefSpacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null description marks this leading icon as decorative, so accessibility services
            // skip it.
            Icon(
                imageVector = Icons.Default.Receipt,
                contentDescription = null,
                tint = AlefColors.textMuted,
            )
            Spacer(modifier = Modifier.width(AlefSpacing.md))

            // weight(1f) gives this column all leftover width, which pushes the status label and
            // share button to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                // Currency and amount are joined with a single space using the amount's default
                // string form, with no number formatting applied.
                Text(
                    text = "${invoice.currency} ${invoice.amount}",
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Medium,
                    color = AlefColors.textPrimary,
                )
                // The Date constructor treats createdAt as epoch milliseconds.
                Text(
                    text = dateFormat.format(java.util.Date(invoice.createdAt)),
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted,
                )
            }

            // Matching is exact and case-sensitive, so a status such as "paid" falls through to
            // else and is shown as the raw string.
            val statusText = when (invoice.status) {
                "FAILED" -> stringResource(R.string.settings_billing_failed)
                "PENDING" -> stringResource(R.string.settings_billing_pending)
                "PAID" -> stringResource(R.string.settings_billing_paid)
                else -> invoice.status
            }

            // Uses the same three keys as the label mapping above; any other status is drawn in
            // the muted text color.
            val statusColor = when (invoice.status) {
                "FAILED" -> AlefColors.error
                "PENDING" -> AlefColors.warning
                "PAID" -> AlefColors.success
                else -> AlefColors.textMuted
            }

            Text(
                text = statusText,
                style = MaterialTheme.typography.labelSmall,
                color = statusColor,
            )

            // Shares a plain-text summary of the invoice
            IconButton(onClick = {
                val shareIntent = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // A null period becomes "suscripcion" in the subject but "N/A" in the body
                    // text below.
                    putExtra(android.content.Intent.EXTRA_SUBJECT, "Factura Alef IA — ${invoice.period ?: "suscripcion"}")
                    // The body uses the raw status string rather than the localized label shown on
                    // the card.
                    putExtra(android.content.Intent.EXTRA_TEXT,
                        "Alef IA — Factura\n" +
                        "Periodo: ${invoice.period ?: "N/A"}\n" +
                        "Importe: ${invoice.currency} ${invoice.amount}\n" +
                        "Estado: ${invoice.status}\n" +
                        "Fecha: ${dateFormat.format(java.util.Date(invoice.createdAt))}"
                    )
                }
                context.startActivity(android.content.Intent.createChooser(shareIntent, "Compartir factura"))
            }) {
                // Unlike the leading icon, this one has a description, so screen readers announce
                // the button.
                Icon(
                    imageVector = Icons.Default.Receipt,
                    contentDescription = "Descargar recibo",
                    tint = AlefColors.textMuted,
                )
            }
        }
    }
}
