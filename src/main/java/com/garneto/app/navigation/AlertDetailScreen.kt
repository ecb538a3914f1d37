/*
 * Shows a detail page for one alert, given its id and the navigation controller. A Scaffold
 * supplies a top bar whose back arrow pops the back stack, and a scrollable column shows the id as
 * a heading above a fixed placeholder line. No alert data is loaded or looked up here.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors

/**
 * alertId is used only to build the heading text and is not validated.
 */
@Composable
fun AlertDetailScreen(
    alertId: String,
    navController: NavHostController,
) {
    // The content lambda's padding holds the space the top bar takes. Applying it before the
    // horizontal inset keeps the content from sitting under the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Detalle de alerta") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The button shows only an icon, so contentDescription gives screen
                        // readers a spoken label for the back action.
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "Volver",
                            tint = AlefColors.textPrimary,
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AlefColors.bgPrimary,
                ),
            )
        },
        containerColor = AlefColors.bgPrimary,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = AlefSpacing.md)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Gives the heading a medium gap below the top bar, since the column adds no top
            // padding of its own.
            Spacer(Modifier.height(AlefSpacing.md))

            // The id is shown after a hash sign as given, with no formatting.
            Text(
                text = "Alerta #$alertId",
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(Modifier.height(AlefSpacing.lg))

            // Fixed placeholder text, shown the same way for every alertId.
            Text(
                text = "Detalles de la alerta en desarrollo.",
                color = AlefColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
