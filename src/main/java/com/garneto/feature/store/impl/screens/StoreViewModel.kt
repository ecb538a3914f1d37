/*
 * Loads the store catalog for a profile tier from StoreRepository and exposes it as UI state, a
 * pack list and the currently selected pack. Construction starts a load with HOGAR, and each
 * finished load replaces the whole state. On repository failure the local DahuaPacks list is shown
 * as offline with no error. Backend products are matched to local packs by id: a local match is
 * used as it is, and any other product is mapped from the DTO with defaults. selectPack searches
 * the last loaded list, so it finds nothing until a load has finished.
 */
package com.garneto.feature.store.impl.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.network.repository.CatalogProductDto
import com.garneto.core.network.repository.StoreRepository
import com.garneto.feature.store.api.Pack
import com.garneto.feature.store.api.PackItem
import com.garneto.feature.store.api.PreConfig
import com.garneto.feature.store.api.StockStatus
import com.garneto.feature.store.impl.data.DahuaPacks

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class StoreViewModel @Inject constructor(
    private val storeRepository: StoreRepository,
) : ViewModel() {

    /**
     * Starts with isLoading true because init launches a load right away.
     */
    private val _uiState     = MutableStateFlow(StoreUiState(isLoading = true))
    val uiState: StateFlow<StoreUiState> = _uiState

    /**
     * Holds the same list as uiState.packs and is what selectPack searches.
     */
    private val _packs       = MutableStateFlow<List<Pack>>(emptyList())
    val packs: StateFlow<List<Pack>> = _packs

    // ── Selección actual de paquete ───────────────────────────────────────────
    private val _selectedPack = MutableStateFlow<Pack?>(null)
    val selectedPack: StateFlow<Pack?> = _selectedPack

    private var loadJob: Job? = null

    init {
        loadCatalog()
    }

    fun clearSelection() {
        _selectedPack.value = null
    }

    /**
     * Each call cancels the previous load before launching its own coroutine, so only the latest
     * call sets the state.
     */
    fun loadCatalog(tier: ProfileTier = ProfileTier.HOGAR) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Keeps the previous packs visible while loading and clears any earlier error.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            val result = storeRepository.getCatalog(tier = tier.name)

            // Failure never surfaces an error: the fallback shows the local packs with isOffline
            // set to true.
            result.fold(
                onSuccess = { catalog ->
                    // ── Merge con paquetes locales para enriquecer con PackItems detallados ──
                    // El backend retorna tier como string; los PackItems detallados están en DahuaPacks
                    val localPacks = DahuaPacks.packs
                    val enriched = if (catalog.products.isNotEmpty()) {
                        // Each backend product becomes its local pack when the ids match, or a
                        // pack built from the DTO when they don't.
                        catalog.products.mapNotNull { dto ->
                            // Intentamos encontrar el pack local con más detalle
                            dto.toPack(localPacks)
                        }
                    } else {
                        // An empty backend catalog still shows the local packs, but isOffline
                        // comes from the catalog rather than being forced true.
                        localPacks
                    }
                    _uiState.value = StoreUiState(
                        packs     = enriched,
                        isLoading = false,
                        isOffline = catalog.isOffline,
                    )
                    _packs.value = enriched
                },
                onFailure = { err ->
                    // Fallback a paquetes locales si el backend no responde
                    _uiState.value = StoreUiState(
                        packs     = DahuaPacks.packs,
                        isLoading = false,
                        isOffline = true,
                        error     = null, // no mostrar error si tenemos paquetes locales
                    )
                    _packs.value = DahuaPacks.packs
                },
            )
        }
    }

    fun selectPack(packId: String) {
        // An id that isn't in the loaded list sets the selection to null.
        _selectedPack.value = _packs.value.find { it.id == packId }
    }
}

// ── Mapper CatalogProductDto → Pack ──────────────────────────────────────────

private fun CatalogProductDto.toPack(localPacks: List<Pack>): Pack? {
    // Si no hay un pack local con este ID, lo mapeamos desde el DTO del backend
    val local = localPacks.find { it.id == this.id }
    // A local pack replaces the DTO entirely, so backend price and stock are ignored for ids that
    // exist locally.
    if (local != null) return local

    // Mapeo básico para productos solo en BD (no en catálogo local)
    val defaultStock = when (stockStatus) {
        "IN_STOCK"    -> StockStatus.IN_STOCK
        "LOW_STOCK"   -> StockStatus.LOW_STOCK
        "PRE_ORDER"   -> StockStatus.PRE_ORDER
        "OUT_OF_STOCK"-> StockStatus.OUT_OF_STOCK
        else           -> StockStatus.IN_STOCK
    }
    // Each backend tier also unlocks the tier below it, for example "NEGOCIO" gives HOGAR and
    // NEGOCIO, while any unknown tier gives only FREE.
    val defaultTier  = when (tier) {
        "HOGAR"      -> listOf(ProfileTier.FREE, ProfileTier.HOGAR)
        "NEGOCIO"    -> listOf(ProfileTier.HOGAR, ProfileTier.NEGOCIO)
        "ENTERPRISE" -> listOf(ProfileTier.NEGOCIO, ProfileTier.ENTERPRISE)
        else         -> listOf(ProfileTier.FREE)
    }

    // Uses integer division, so 129950 cents gives 1299 as the price and 129950 × 115 / 10000 =
    // 1494 as the original price. The pack has a single item and fixed pre-config values.
    return Pack(
        id            = id,
        name          = name,
        targetAudience = targetAudience,
        priceMxn      = priceCents / 100,
        originalPriceMxn = priceCents * 115 / 10_000,
        description   = description,
        items         = listOf(
            PackItem(
                sku        = sku,
                description = name,
                unitPriceMxn = priceCents / 100,
                quantity   = 1,
            )
        ),
        preConfig     = PreConfig(
            rtspTemplate  = "rtsp://{ip}:554/stream1",
            onvifPort     = 8899,
            defaultUsername = "admin",
        ),
        features      = buildList {
            // Checks the raw string, so only an exact "IN_STOCK" adds this line, even though an
            // unrecognized status also maps to StockStatus.IN_STOCK above.
            if (stockStatus == "IN_STOCK") add("En stock — envío en 24-48h")
            add("Pre-configurado para servidor Alef IA")
            add("Soporte técnico incluido")
            add("Garantía 12 meses")
        },
        compatibleTiers = defaultTier,
        stockStatus   = defaultStock,
    )
}
