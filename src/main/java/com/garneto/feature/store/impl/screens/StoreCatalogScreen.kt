/*
 * Renders the store's catalog of packs as a scrollable list of cards, under a top bar and a
 * banner. StoreCatalogScreen gets already-loaded packs and its loading and offline flags from the
 * caller. It holds no state and fetches nothing itself. While isLoading is true a centered spinner
 * replaces the list; otherwise each Pack becomes a PackCard keyed by its id. A card tap goes back
 * up as onPackClick with that pack's id. PackCard builds the sale badge, the struck-through
 * original price, the formatted price and the stock label from the Pack's own fields.
 */
package com.garneto.feature.store.impl.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar
import com.garneto.feature.store.api.Pack
import com.garneto.feature.store.api.StockStatus

import java.text.NumberFormat
import java.util.Locale

// ─────────────────────────────────────────────────────────────────────────────
// SCREEN: StoreCatalogScreen
// Catálogo de packs de la tienda Dahua.
// Firma: onBack: () -> Unit + onPackClick(packId: String)
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun PackCard(
    pack: Pack,
    onClick: () -> Unit,
) {
    // Currency formatter for the Spanish (Mexico) locale. The original and current prices both go
    // through it, so they share the same symbol and separators; the "MXN" label below is a
    // separate literal.
    val currencyFormat = NumberFormat.getCurrencyInstance(Locale("es", "MX"))

    // The whole card is clickable, so a tap anywhere on it, including the badge or icons, calls
    // onClick. The screen passes in a lambda bound to this pack's id.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape  = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AlefColors.surfaceElevated),
    ) {
        Column(modifier = Modifier.padding(AlefSpacing.md)) {

            // Header: nombre + badge oferta
            Row(
                modifier              = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment     = Alignment.Top,
            ) {
                // weight(1f) gives this text column the width left over after the spacer and the
                // 56 dp image box. Long names and audience texts then wrap inside it instead of
                // pushing the image out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    // The badge shows only when isOnSale is true, and it prints savingsPercent as
                    // given: savingsPercent 25 gives "Ahorra 25%". No percentage is computed here
                    // from the two prices.
                    if (pack.isOnSale) {
                        Badge(
                            containerColor = AlefColors.caution.copy(alpha = 0.2f),
                            contentColor   = AlefColors.caution,
                        ) {
                            Text(
                                "Ahorra ${pack.savingsPercent}%",
                                style    = MaterialTheme.typography.labelSmall,
                                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                            )
                        }
                        Spacer(Modifier.width(4.dp))
                    }
                    Text(
                        text       = pack.name,
                        color      = AlefColors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        style      = MaterialTheme.typography.titleMedium,
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text  = pack.targetAudience,
                        color = AlefColors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                Spacer(Modifier.width(AlefSpacing.md))

                // Imagen placeholder (cuadrado de color)
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AlefColors.brandPrimary.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The box always shows the same camera icon in the brand color. No image is
                    // taken from the Pack; only its name is used, in the content description read
                    // by screen readers.
                    Icon(
                        imageVector        = Icons.Default.CameraAlt,
                        contentDescription = "Imagen del pack ${pack.name}",
                        modifier           = Modifier.size(28.dp),
                        tint               = AlefColors.brandPrimary,
                    )
                }
            }

            Spacer(Modifier.height(AlefSpacing.sm))

            // Descripción
            Text(
                text     = pack.description,
                color    = AlefColors.textSecondary,
                style    = MaterialTheme.typography.bodySmall,
                maxLines = 2,
            )

            Spacer(Modifier.height(AlefSpacing.md))

            // Footer: precio + estado stock
            Row(
                modifier              = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment     = Alignment.Bottom,
            ) {
                // The original price is shown only when isOnSale is true, so a pack that is not on
                // sale shows a single price and originalPriceMxn is not read.
                Column {
                    // Precio original (tachado) si está en oferta
                    if (pack.isOnSale) {
                        Text(
                            text           = currencyFormat.format(pack.originalPriceMxn),
                            color          = AlefColors.textMuted,
                            style          = MaterialTheme.typography.bodySmall,
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                    Text(
                        text       = currencyFormat.format(pack.priceMxn),
                        color      = AlefColors.brandPrimary,
                        fontWeight = FontWeight.Bold,
                        style      = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        text  = "MXN",
                        color = AlefColors.textMuted,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }

                // Estado de stock + icono de carrito
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The when is an expression with no else, so it compiles only while these four
                    // branches cover every StockStatus value, and a new value needs a branch here.
                    // Stock status changes only the label text and color; the card stays clickable
                    // even when OUT_OF_STOCK.
                    val (statusColor, statusText) = when (pack.stockStatus) {
                        StockStatus.IN_STOCK    -> AlefColors.success    to "En stock"
                        StockStatus.LOW_STOCK   -> AlefColors.caution    to "Stock bajo"
                        StockStatus.OUT_OF_STOCK-> AlefColors.error      to "Agotado"
                        StockStatus.PRE_ORDER   -> AlefColors.brandSecondary to "Pre-orden"
                    }
                    Text(
                        text  = statusText,
                        color = statusColor,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Spacer(Modifier.width(AlefSpacing.sm))
                    // contentDescription is null, which marks the cart icon as decorative so
                    // accessibility services skip it. The stock label beside it carries the
                    // meaning.
                    Icon(
                        imageVector        = Icons.Default.ShoppingCart,
                        contentDescription = null,
                        modifier           = Modifier.size(18.dp),
                        tint               = AlefColors.brandPrimary,
                    )
                }
            }
        }
    }
}

/**
 * The screen keeps no state. With the defaults, passing only the two callbacks shows the top bar
 * and banner above an empty list.
 */
@Composable
fun StoreCatalogScreen(
    onBack     : () -> Unit,
    onPackClick: (String) -> Unit,
    packs : List<Pack> = emptyList(),
    isLoading : Boolean = false,
    isOffline : Boolean = false,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color    = AlefColors.bgPrimary,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {

            // The title is fixed, and the back action calls onBack directly.
            AlefTopBar(title = "Tienda Dahua", onBack = onBack)

            // Banner: certificación Dahua o aviso de modo offline
            Box(
                modifier          = Modifier
                    .fillMaxWidth()
                    .background(AlefColors.brandPrimary.copy(alpha = 0.15f))
                    .padding(AlefSpacing.md),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector        = Icons.Default.Star,
                        contentDescription = "Certificación Dahua",
                        modifier           = Modifier.size(20.dp),
                        tint               = AlefColors.brandSecondary,
                    )
                    Spacer(Modifier.width(AlefSpacing.sm))
                    // isOffline changes only this banner text. The list below still renders
                    // whatever packs are passed in, which this text calls the local catalog.
                    Text(
                        text = if (isOffline)
                            "Modo offline — usando catálogo local"
                        else
                            "Hardware certificado y pre-configurado al servidor Alef",
                        color = AlefColors.brandSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // isLoading takes precedence over packs: while it is true the list is not composed at
            // all, even if packs is not empty.
            if (isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = AlefColors.brandPrimary)
                }
            } else {
                // An empty packs list gives a LazyColumn with no items and no empty-state message,
                // so only the top bar and banner are visible.
                LazyColumn(
                    modifier            = Modifier.fillMaxSize().padding(AlefSpacing.md),
                    verticalArrangement = Arrangement.spacedBy(AlefSpacing.md),
                ) {
                    // Keying by id makes item state and position follow each pack when the list
                    // changes. Compose lazy lists require unique keys, so two packs with the same
                    // id fail at runtime. Each card's click passes that same id to onPackClick.
                    items(packs, key = { it.id }) { pack ->
                        PackCard(pack = pack, onClick = { onPackClick(pack.id) })
                    }
                }
            }
        }
    }
}
