/*
 * Shows a fixed list of third-party libraries and their licenses inside a scaffold whose top bar
 * has a back button. The file-private list feeds a lazy column, which renders one LibraryItem per
 * entry in declaration order. Nothing is loaded, fetched or changed at runtime, so the screen
 * holds no state of its own. The back button does not navigate by itself; it only invokes onBack,
 * which leaves navigation to whoever hosts the screen.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors

/**
 * The declaration order here is the on-screen order, top to bottom. To add or remove a library,
 * edit only this list, because the screen and the row composable read from it and from nothing
 * else.
 */
private val libraries = listOf(
    OpenSourceLibrary(
        name = "Jetpack Compose",
        license = "Apache 2.0",
        copyright = "© Google Inc.",
        url = "https://developer.android.com/compose"
    ),
    OpenSourceLibrary(
        name = "Material 3",
        license = "Apache 2.0",
        copyright = "© Google Inc.",
        url = "https://m3.material.io"
    ),
    OpenSourceLibrary(
        name = "Hilt",
        license = "Apache 2.0",
        copyright = "© Google Inc.",
        url = "https://dagger.dev/hilt"
    ),
    OpenSourceLibrary(
        name = "Room",
        license = "Apache 2.0",
        copyright = "© Google Inc.",
        url = "https://developer.android.com/room"
    ),
    OpenSourceLibrary(
        name = "CameraX",
        license = "Apache 2.0",
        copyright = "© Google Inc.",
        url = "https://developer.android.com/camera"
    ),
    OpenSourceLibrary(
        name = "Media3 ExoPlayer",
        license = "Apache 2.0",
        copyright = "© Google LLC.",
        url = "https://developer.android.com/media3"
    ),
    OpenSourceLibrary(
        name = "OSMDroid",
        license = "LGPL",
        copyright = "© OSMDroid contributors.",
        url = "https://github.com/osmdroid/osmdroid"
    ),
    OpenSourceLibrary(
        name = "SQLCipher",
        license = "BSD 3-Clause",
        copyright = "© Zetetic LLC.",
        url = "https://www.zetetic.net/sqlcipher"
    ),
    OpenSourceLibrary(
        name = "OkHttp",
        license = "Apache 2.0",
        copyright = "© OkHttp Contributors.",
        url = "https://square.github.io/okhttp"
    ),
    OpenSourceLibrary(
        name = "Retrofit",
        license = "Apache 2.0",
        copyright = "© Square, Inc.",
        url = "https://square.github.io/retrofit"
    ),
    OpenSourceLibrary(
        name = "Jetpack Security Crypto",
        license = "Apache 2.0",
        copyright = "© Google Inc.",
        url = "https://developer.android.com/topic/security/data"
    ),
    OpenSourceLibrary(
        name = "libfacedetection",
        license = "MIT",
        copyright = "© Shiqi Yu.",
        url = "https://github.com/ShiqiYu/libfacedetection"
    ),
    OpenSourceLibrary(
        name = "spdlog",
        license = "BSD",
        copyright = "© spdlog authors.",
        url = "https://github.com/gabime/spdlog"
    ),
    OpenSourceLibrary(
        name = "fmt",
        license = "MIT",
        copyright = "© Victor Zverovich.",
        url = "https://fmt.dev"
    ),
    OpenSourceLibrary(
        name = "RocksDB",
        license = "Apache 2.0",
        copyright = "© Facebook, Inc.",
        url = "https://rocksdb.org"
    )
)

// ── Pantalla pública ─────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicensesScreen(onBack: () -> Unit) {
    // The scaffold measures the top bar and passes the remaining insets to the content lambda as
    // padding. The list applies that padding before its own horizontal margin so its first row
    // starts below the bar instead of underneath it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "Licencias de código abierto") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AlefColors.surface
                )
            )
        },
        containerColor = AlefColors.bgPrimary
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = AlefSpacing.md)
        ) {
            // Without a key argument, rows are identified by their position. That is enough here
            // because the list is a constant that never reorders or changes while the screen is
            // shown.
            items(libraries) { lib ->
                LibraryItem(lib)
            }
        }
    }
}

// ── Item de librería ─────────────────────────────────────────────────────────

@Composable
private fun LibraryItem(lib: OpenSourceLibrary) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AlefSpacing.md)
    ) {
        // The name uses medium weight and the larger body style, which sets it apart from the two
        // muted lines beneath it.
        Text(
            text = lib.name,
            style = MaterialTheme.typography.bodyLarge,
            color = AlefColors.textPrimary,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(AlefSpacing.xxs))
        // This row holds a single child, so SpaceBetween places the license text at the start
        // edge. A second child added here would be pushed to the opposite edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The license string, for example "MIT", is passed as the only format argument to a
            // string resource from the design-system module. The surrounding wording therefore
            // comes from that resource rather than from this file.
            Text(
                text = stringResource(R.string.settings_licenses_license, lib.license),
                style = MaterialTheme.typography.bodySmall,
                color = AlefColors.textMuted
            )
        }
        Spacer(Modifier.height(AlefSpacing.xxs))
        Text(
            text = lib.copyright,
            style = MaterialTheme.typography.bodySmall,
            color = AlefColors.textMuted
        )
    }
}
