package com.garneto.app.navigation

import android.annotation.SuppressLint
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar

/**
 * Checkout Screen con WebView nativo.
 * - Carga subscripción desde backend para Ready con URLs de pago
 * - Renderiza WebView con el init_point
 * - Detecta redirect a /legal/payment-success o /legal/payment-failure
 * - Cleanup seguro: no crasha si la Activity ya fue destruida
 */
@Composable
fun CheckoutScreen(
    tier: String,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    viewModel: CheckoutViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()

    // Cargar subscripción al entrar
    LaunchedEffect(tier) {
        viewModel.loadSubscription(tier)
    }

    Scaffold(
        topBar = {
            AlefTopBar(
                title = "Pago — $tier",
                onBack = {
                    if (state is CheckoutState.Ready) onFailure() else onBack()
                }
            )
        },
        containerColor = AlefColors.bgPrimary
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.Center
        ) {
            when (val s = state) {
                is CheckoutState.Loading -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        CircularProgressIndicator(color = AlefColors.brandPrimary)
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            s.message,
                            color = AlefColors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                is CheckoutState.Ready -> {
                    val mpUrl = s.initPoint.takeIf { it.isNotBlank() }
                        ?: s.sandboxInitPoint
                    CheckoutWebView(
                        checkoutUrl = mpUrl,
                        onUrlChange = { url ->
                            when {
                                url.contains("/legal/payment-success") ||
                                url.contains("collection_status=approved") ||
                                url.contains("status=approved") -> onSuccess()
                                url.contains("/legal/payment-failure") ||
                                url.contains("collection_status=rejected") ||
                                url.contains("status=rejected") ||
                                url.contains("status=cancelled") -> onFailure()
                            }
                        },
                        onError = {}
                    )
                }

                is CheckoutState.Success -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            "Pago exitoso!",
                            color = AlefColors.success,
                            style = MaterialTheme.typography.headlineSmall
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Button(
                            onClick = onSuccess,
                            colors = ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary)
                        ) {
                            Text("Continuar")
                        }
                    }
                }

                is CheckoutState.Error -> {
                    Column(
                        modifier = Modifier.padding(32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            "Error",
                            color = AlefColors.error,
                            style = MaterialTheme.typography.headlineSmall
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            s.message,
                            color = AlefColors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Button(
                            onClick = { viewModel.loadSubscription(tier) },
                            colors = ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary)
                        ) {
                            Text("Reintentar")
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        TextButton(onClick = onBack) {
                            Text("Volver")
                        }
                    }
                }

                is CheckoutState.Cancelled -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            "Pago cancelado",
                            color = AlefColors.error,
                            style = MaterialTheme.typography.headlineSmall
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Button(
                            onClick = onFailure,
                            colors = ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary)
                        ) {
                            Text("Reintentar")
                        }
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Checkout WebView completo
 * - JS enabled
 * - DOM storage enabled
 * - Cookies de terceros
 * - Detección de redirect post-pago
 * - Cleanup seguro con lifecycle observer
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun CheckoutWebView(
    checkoutUrl: String,
    onUrlChange: (String) -> Unit,
    onError: (String) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    var webViewRef by remember { mutableStateOf<WebView?>(null) }

    AndroidView(
        factory = { ctx ->
            WebView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    mediaPlaybackRequiresUserGesture = false
                }

                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setAcceptThirdPartyCookies(this, true)

                webViewClient = object : WebViewClient() {
                    private var lastReportedUrl: String? = null

                    private fun reportUrl(url: String?) {
                        if (url == null || url == lastReportedUrl) return
                        lastReportedUrl = url
                        onUrlChange(url)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        reportUrl(url)
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        reportUrl(url)
                        return false
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?
                    ) {
                        onError(description ?: "Error de red")
                    }
                }

                webChromeClient = WebChromeClient()
                webViewRef = this

                loadUrl(checkoutUrl)
            }
        },
        update = { },
        modifier = Modifier.fillMaxSize()
    )

    // Libera el WebView; tolera que la Activity ya no exista
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP,
                Lifecycle.Event.ON_DESTROY -> {
                    webViewRef?.let { wv ->
                        try {
                            wv.stopLoading()
                            CookieManager.getInstance().flush()
                        } catch (e: Exception) {
                            Log.w("CheckoutWebView", "Cleanup on lifecycle: ${e.message}")
                        }
                    }
                }
                else -> {}
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            disposeWebView(webViewRef)
            webViewRef = null
        }
    }
}

internal fun disposeWebView(wv: WebView?) {
    if (wv == null) return
    try {
        wv.stopLoading()
        wv.webViewClient = WebViewClient()
        wv.webChromeClient = null
        (wv.parent as? ViewGroup)?.removeView(wv)
        wv.removeAllViews()
        wv.destroy()
    } catch (e: Exception) {
        Log.w("CheckoutWebView", "Dispose error (activity may be destroyed): ${e.message}")
    } finally {
        CookieManager.getInstance().flush()
    }
}

/**
 * Checkout directo con URLs ya obtenidas, sin cargar la subscripción.
 */
@Composable
fun CheckoutScreenWithUrls(
    initPoint: String,
    sandboxInitPoint: String,
    title: String = "Pago",
    totalAmount: Int? = null,
    paymentMethod: String = "",
    onPaymentMethodChange: ((String) -> Unit)? = null,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
    onFailure: () -> Unit
) {
    val checkoutUrl = initPoint.takeIf { it.isNotBlank() } ?: sandboxInitPoint
    if (checkoutUrl.isBlank()) {
        // Sin URL, fallar
        LaunchedEffect(Unit) { onFailure() }
        return
    }

    Scaffold(
        topBar = {
            AlefTopBar(
                title = title,
                onBack = { onFailure() }
            )
        },
        containerColor = AlefColors.bgPrimary
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (totalAmount != null && onPaymentMethodChange != null) {
                PaymentMethodChooser(
                    selected = paymentMethod,
                    onSelect = onPaymentMethodChange,
                    totalCents = totalAmount
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .background(AlefColors.bgPrimary),
                contentAlignment = Alignment.TopStart
            ) {
                CheckoutWebView(
                    checkoutUrl = checkoutUrl,
                    onUrlChange = { url ->
                        when {
                            url.contains("/legal/payment-success") ||
                            url.contains("collection_status=approved") ||
                            url.contains("status=approved") -> onSuccess()
                            url.contains("/legal/payment-failure") ||
                            url.contains("collection_status=rejected") ||
                            url.contains("status=rejected") ||
                            url.contains("status=cancelled") -> onFailure()
                        }
                    },
                    onError = {}
                )
            }
        }
    }
}

@Composable
fun PaymentMethodChooser(
    selected: String,
    onSelect: (String) -> Unit,
    totalCents: Int
) {
    val totalMx = totalCents / 100.0
    // Tarjeta: 3.6% del total, truncado a centavos
    val cardFee = (totalCents * 0.036).toInt() / 100.0
    // SPEI: comisión fija
    val speiFee = 7.0
    
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = AlefColors.surface,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(
                "Método de pago",
                style = MaterialTheme.typography.titleSmall,
                color = AlefColors.textPrimary
            )
            Spacer(Modifier.height(8.dp))
            
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selected.isEmpty() || selected == "credit_card",
                    onClick = { onSelect("credit_card") }
                )
                Column(Modifier.padding(start = 8.dp)) {
                    Text("Tarjeta crédito/débito", style = MaterialTheme.typography.bodyMedium)
                    Text(
                        "Comisión ~${String.format("%.2f", cardFee)} MXN",
                        style = MaterialTheme.typography.labelSmall,
                        color = AlefColors.textSecondary
                    )
                }
            }
            
            if (totalMx >= 194.0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selected == "bank_transfer",
                        onClick = { onSelect("bank_transfer") }
                    )
                    Column(Modifier.padding(start = 8.dp)) {
                        Text("Transferencia SPEI", style = MaterialTheme.typography.bodyMedium)
                        Text(
                            "Comisión ~$${String.format("%.2f", speiFee)} MXN (ahorra vs tarjeta)",
                            style = MaterialTheme.typography.labelSmall,
                            color = AlefColors.success
                        )
                    }
                }
            }
        }
    }
}
