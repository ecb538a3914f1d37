/*
 * Shows a legal document read from the app assets in a scrollable area and hands the acceptance
 * state to TermsContent below it. This screen owns the text, the checkbox state and the scroll
 * state. TermsContent gets the checkbox value and whether the end was reached, and it reports
 * checkbox changes back through onAcceptedChange.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar

/**
 * Shows a legal document from the app's assets and the acceptance controls under it. Accepting is
 * possible once the box is checked and the text has been scrolled to its end.
 */
@Composable
fun TermsScreen(
    onBack: () -> Unit,
    onAccept: () -> Unit,
    documentType: LegalDocumentType,
) {
    val context = LocalContext.current
    // The same asset files are hashed by NavHostViewModel when the acceptance is recorded.
    val text = remember(documentType) {
        // The read runs on the calling thread during the first composition for each document type.
        // Any failure, such as a missing asset, yields an empty string instead of an error.
        runCatching { context.assets.open(documentType.assetFile).bufferedReader().use { it.readText() } }
            .getOrDefault("")
    }
    var isAccepted by remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // Recomputed on every recomposition, and reading the scroll position makes the screen
    // recompose while the user scrolls. A text that fits on screen has maxValue 0, so with value 0
    // this is true at once. An empty text after a failed read is treated the same way.
    val hasScrolledToBottom = scrollState.value >= scrollState.maxValue

    Scaffold(
        topBar = { AlefTopBar(title = documentType.title, onBack = onBack) },
        containerColor = AlefColors.bgPrimary,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(16.dp),
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
            TermsContent(
                isAccepted = isAccepted,
                hasScrolledToBottom = hasScrolledToBottom,
                documentType = documentType,
                onAcceptedChange = { isAccepted = it },
                onAccept = onAccept,
            )
        }
    }
}
