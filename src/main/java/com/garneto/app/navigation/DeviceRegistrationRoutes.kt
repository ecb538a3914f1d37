/*
 * Two route composables for the invitation flow. QrConfirmRoute passes the scanned text and the
 * active profile id to AuthViewModel and renders its state. On success it replaces itself with the
 * success route, and RegistrationSuccessRoute then resets the back stack to Home.
 */
package com.garneto.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.feature.auth.api.InvitationQrData
import com.garneto.feature.auth.impl.AuthNavigatorImpl
import com.garneto.feature.auth.impl.AuthUiState
import com.garneto.feature.auth.impl.AuthViewModel
import com.garneto.feature.auth.impl.QrConfirmScreen
import com.garneto.feature.auth.impl.RegistrationSuccessScreen

/** A scanned invitation: its details, then "Unirme a esta red" registers the device with the relay. */
@Composable
internal fun QrConfirmRoute(navController: NavHostController, navHostViewModel: NavHostViewModel, qrText: String, viewModel: AuthViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // With no active profile the id is empty, and that empty id is what the view model receives.
    val profileId = navHostViewModel.activeProfile.collectAsStateWithLifecycle().value?.id.orEmpty()
    // Keyed on qrText, so the scan goes to the view model once per distinct payload, not on every
    // recomposition.
    LaunchedEffect(qrText) { viewModel.onQrScanned(qrText, profileId) }
    LaunchedEffect(state) {
        // Popping up to QrConfirm inclusively removes the confirm screen, so Back from the success
        // screen does not reopen it.
        if (state == AuthUiState.Success) navController.navigate(Screen.RegistrationSuccess.route) { popUpTo(Screen.QrConfirm.route) { inclusive = true } }
    }
    // If the text does not parse, a blank invitation is shown instead of failing.
    QrConfirmScreen(
        qrData = AuthNavigatorImpl.parseQrData(qrText) ?: InvitationQrData("", "", "", 0),
        isRegistering = state is AuthUiState.Registering,
        errorMessage = (state as? AuthUiState.Error)?.message,
        onConfirm = {
            // After an error the invitation is read again, so "Reintentar" sends it once more.
            if (state is AuthUiState.Error) viewModel.reset().also { viewModel.onQrScanned(qrText, profileId) }
            viewModel.onConfirm(profileId)
        },
        onBack = PopBackAction(navController),
    )
}

@Composable
internal fun RegistrationSuccessRoute(navController: NavHostController, navHostViewModel: NavHostViewModel) {
    val profile by navHostViewModel.activeProfile.collectAsStateWithLifecycle()
    // Popping to the graph id inclusively clears the whole back stack, leaving Home as the only
    // entry.
    RegistrationSuccessScreen(profileName = profile?.name.orEmpty(), onContinue = { navController.navigate(Screen.Home.route) { popUpTo(navController.graph.id) { inclusive = true } } })
}
