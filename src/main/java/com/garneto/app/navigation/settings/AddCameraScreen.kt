/*
 * Shows a Compose form where the user enters a camera name, an RTSP URL and credentials,
 * optionally tests that the URL's host accepts a TCP connection, and then hands the values to the
 * caller. The profile tier and current camera count decide through ProfileTierRules whether adding
 * is allowed; when it is not, a toast and an inline warning appear and every field and button is
 * disabled. Form values live in remembered Compose state, and the connection test runs in a
 * coroutine that switches to the IO dispatcher for the network work. Its result is written back
 * into a status value that drives the test button's label and a success or failure line below it.
 * Saving calls onSave with the four values and then onBack, so the caller is expected to persist
 * the camera before the screen is popped.
 */
package com.garneto.app.navigation.settings

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.ProfileTierRules
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.UpgradeAction
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The caller supplies the number of cameras already configured and the active tier, and both
 * default to zero and FREE when omitted.
 */
@Composable
fun AddCameraScreen(
    onBack: () -> Unit,
    onSave: (name: String, url: String, username: String, password: String) -> Unit,
    cameraCount: Int = 0,
    currentTier: ProfileTier = ProfileTier.FREE
) {
    val context = LocalContext.current
    ProfileTierRules.maxCameras(currentTier)
    var name by remember { mutableStateOf("") }
    var url by remember { mutableStateOf("rtsp://") }
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var showPassword by remember { mutableStateOf(false) }
    // Keyed on url, so any edit to the URL discards the previous test result and returns the
    // status to IDLE, which keeps a SUCCESS from an older address from being shown.
    var status by remember(url) { mutableStateOf(ConnectionStatus.IDLE) }
    val scope = rememberCoroutineScope()

    // Keyed on cameraCount and currentTier, so the upgrade toast appears once when the screen
    // opens at the limit and again only if either value changes, not on every recomposition.
    LaunchedEffect(cameraCount, currentTier) {
        if (!ProfileTierRules.canAddCamera(currentTier, cameraCount)) {
            Toast.makeText(context, ProfileTierRules.upgradeMessage(currentTier, UpgradeAction.ADD_CAMERA), Toast.LENGTH_LONG).show()
        }
    }

    // Recomputed on each recomposition and used below as the single gate for every field's enabled
    // flag, both buttons and the warning text.
    val canAdd = ProfileTierRules.canAddCamera(currentTier, cameraCount)

    val fieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = AlefColors.brandPrimary,
        unfocusedBorderColor = AlefColors.border,
        cursorColor = AlefColors.brandPrimary,
        focusedLabelColor = AlefColors.brandPrimary
    )

    Scaffold(
        topBar = {
            AlefTopBar(title = stringResource(R.string.settings_add_camera_title), onBack = onBack)
        },
        containerColor = AlefColors.bgPrimary
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AlefColors.bgPrimary)
                .padding(paddingValues)
                .padding(AlefSpacing.lg)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AlefSpacing.md),
            horizontalAlignment = Alignment.Start
        ) {
            // Repeats the toast's upgrade message inline, because the toast disappears while the
            // form stays disabled.
            if (!canAdd) {
                Text(
                    text = ProfileTierRules.upgradeMessage(currentTier, UpgradeAction.ADD_CAMERA),
                    style = MaterialTheme.typography.bodyMedium,
                    color = AlefColors.warning,
                    modifier = Modifier.padding(bottom = AlefSpacing.sm)
                )
            }
            Text(stringResource(R.string.settings_add_camera_name), style = MaterialTheme.typography.labelMedium, color = AlefColors.textMuted)
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { contentDescription = "Nombre de la cámara" },
                label = { Text("Nombre descriptivo") },
                placeholder = { Text("Ej: Salón", color = AlefColors.textMuted) },
                singleLine = true,
                enabled = canAdd,
                colors = fieldColors
            )
            Text(stringResource(R.string.settings_add_camera_rtsp), style = MaterialTheme.typography.labelMedium, color = AlefColors.textMuted)
            OutlinedTextField(
                value = url,
                onValueChange = { url = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("URL RTSP (Video/Snap)") },
                singleLine = true,
                enabled = canAdd,
                leadingIcon = {
                    Icon(Icons.Filled.Videocam, contentDescription = null, tint = AlefColors.brandPrimary)
                },
                colors = fieldColors
            )
            Text(stringResource(R.string.settings_add_camera_auth), style = MaterialTheme.typography.labelMedium, color = AlefColors.textMuted)
            OutlinedTextField(
                value = username,
                onValueChange = { username = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Usuario (Root/Admin)") },
                singleLine = true,
                enabled = canAdd,
                colors = fieldColors
            )
            // The password is masked unless showPassword is true; the trailing icon flips that
            // flag, and its icon shows the opposite of the current visibility.
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Contraseña") },
                singleLine = true,
                enabled = canAdd,
                visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = { showPassword = !showPassword }) {
                        Icon(
                            if (showPassword) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = null
                        )
                    }
                },
                colors = fieldColors
            )

            Spacer(modifier = Modifier.height(AlefSpacing.lg))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
                verticalAlignment = Alignment.Top
            ) {
                AlefButton(
                    text = when (status) {
                        ConnectionStatus.TESTING -> stringResource(R.string.settings_add_camera_testing)
                        ConnectionStatus.SUCCESS -> stringResource(R.string.settings_add_camera_tested)
                        ConnectionStatus.FAILED -> stringResource(R.string.settings_add_camera_retry)
                        else -> stringResource(R.string.settings_add_camera_test)
                    },
                    onClick = {
                        scope.launch {
                            // Set before switching to IO so the button disables itself and shows
                            // its testing label while the check runs.
                            status = ConnectionStatus.TESTING
                            // Reachability check: open a TCP connection to the RTSP host (port 554 by default)
                            val success = withContext(Dispatchers.IO) {
                                try {
                                    val uri = Uri.parse(url)
                                    val host = uri.host ?: throw Exception("No host")
                                    val port = if (uri.port > 0) uri.port else 554
                                    // Resolves the name first; an unresolvable host throws and is
                                    // reported as a failed test.
                                    InetAddress.getByName(host)
                                    // The connection is closed as soon as connect returns, and
                                    // connect gives up after 3000 ms. Only TCP reachability is
                                    // tested: no RTSP request is sent, and the username and
                                    // password are not used.
                                    Socket().use { socket ->
                                        socket.connect(InetSocketAddress(host, port), 3000)
                                    }
                                    // Any exception, from parsing, lookup or connect, is reduced
                                    // to false, so the UI distinguishes only success from failure,
                                    // not the cause.
                                    true
                                } catch (e: Exception) {
                                    false
                                }
                            }
                            // Runs back on the composition scope after withContext returns. The
                            // write goes to the state object captured when the button was pressed,
                            // so if the URL was edited during the test, the result does not show
                            // on the new URL's status.
                            status = if (success) ConnectionStatus.SUCCESS else ConnectionStatus.FAILED
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = canAdd && status != ConnectionStatus.TESTING && url.startsWith("rtsp://")
                )
            }
            // Shown only after a completed successful test, and cleared again by any URL edit
            // through the remember key.
            if (status == ConnectionStatus.SUCCESS) {
                Text(stringResource(R.string.settings_add_camera_ok), style = MaterialTheme.typography.bodySmall, color = AlefColors.success)
            }

            // Shown after a failed test until the next test starts or the URL is edited.
            if (status == ConnectionStatus.FAILED) {
                Text(stringResource(R.string.settings_add_camera_failed), style = MaterialTheme.typography.bodySmall, color = AlefColors.error)
            }
            Spacer(modifier = Modifier.weight(1f))
            AlefButton(
                text = stringResource(R.string.settings_add_camera_save),
                onClick = {
                    if (canAdd) {
                        // onSave runs before onBack so the caller receives the values while this
                        // screen is still in the navigation stack.
                        onSave(name, url, username, password)
                        onBack()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = canAdd && name.isNotBlank() && url.startsWith("rtsp://")
            )
            Spacer(modifier = Modifier.height(AlefSpacing.lg))
        }
    }
}
