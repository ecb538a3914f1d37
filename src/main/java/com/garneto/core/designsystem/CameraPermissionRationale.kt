/*
 * Drives a camera-permission screen that starts from the current grant state. It shows an
 * explanation with a button that launches the system CAMERA request, then moves to a granted
 * screen or a settings-guidance screen. The public composable keeps one step value in remembered
 * state, which the initial check and the launcher callback write. A when block picks which private
 * step composable to draw, and a LaunchedEffect keyed on the step fires the caller's callbacks.
 * The three step composables share one layout: a 120dp tinted circle with an icon, a headline and
 * body text.
 */
package com.garneto.core.designsystem

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garneto.core.designsystem.theme.AlefColors
import kotlinx.coroutines.delay

/**
 * Permission flow UI for CAMERA.
 *
 * Two-stage:
 *  1. Explanation screen (educates the user on what we do and don't do)
 *  2. System permission prompt via `rememberLauncherForActivityResult`
 *
 * If the permission is denied and the system no longer offers a rationale,
 * we surface the "go to system settings" guidance.
 */
@Composable
fun CameraPermissionRationale(
    onGranted: () -> Unit,
    onPermanentlyDenied: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read once per composition and is used both for the initial permission check
    // and inside the launcher callback when a result arrives.
    val context = LocalContext.current
    // Seeded only on first composition, because remember keeps the step across recompositions.
    // detectInitialStep returns Granted or Explanation, never PermanentlyDenied, so
    // PermanentlyDenied can only come from a launcher result.
    var step by remember { mutableStateOf(detectInitialStep(context)) }

    // The result callback maps the boolean to the next step; a request can only start from the
    // Continuar button in ExplanationStep.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { granted ->
        step = when {
            granted -> CameraStep.Granted
            // After a denial, a true rationale flag sends the user back to the explanation, and
            // false is treated as permanent denial. If the step was already Explanation, the state
            // value does not change, so the same button stays on screen for another attempt.
            shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA) ->
                CameraStep.Explanation
            else -> CameraStep.PermanentlyDenied
        }
    }

    // Keyed on step, so the effect restarts on every step change and cancels any running one.
    // Callbacks run here rather than in the launcher callback, so they also cover the initial step
    // from detectInitialStep.
    LaunchedEffect(step) {
        when (step) {
            CameraStep.Granted -> {
                // Keeps GrantedStep visible for 800 ms before handing control back. If step
                // changes within that window, the coroutine is cancelled and onGranted is not
                // called. When the permission is already held, this path runs right after the
                // first composition.
                delay(800)
                onGranted()
            }
            // Called once per entry into PermanentlyDenied; the screen keeps showing the settings
            // guidance, and what happens next is up to the caller.
            CameraStep.PermanentlyDenied -> onPermanentlyDenied()
            else -> Unit
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary)
            .padding(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Each step maps to one private composable, and only the Explanation branch can trigger
        // the launcher.
        when (step) {
            CameraStep.Explanation -> ExplanationStep(
                onContinue = { launcher.launch(Manifest.permission.CAMERA) },
            )

            CameraStep.PermanentlyDenied -> PermanentlyDeniedStep()
            CameraStep.Granted -> GrantedStep()
        }
    }
}

@Composable
private fun ExplanationStep(onContinue: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Icon badge: a 120dp circle with the brand color at 15% alpha behind a 56dp icon; the
        // granted and denied steps repeat this shape with their own color.
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(CircleShape)
                .background(AlefColors.brandPrimary.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Default.CameraAlt,
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = AlefColors.brandPrimary,
            )
        }
        Spacer(Modifier.height(32.dp))
        Text(
            text = "¿Por qué la cámara?",
            color = AlefColors.textPrimary,
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = "Alef IA usa la cámara para detectar rostros de personas que pasan frente a tu dispositivo, sin grabar video ni almacenar fotos.",
            color = AlefColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // Each bullet is a full-width row with a check icon, so the three lines align on the left
        // edge inside the centered column.
        PrivacyBullet("Solo procesamos embeddings matemáticos (cifrados)")
        PrivacyBullet("Nada sale de tu dispositivo sin tu permiso explícito")
        PrivacyBullet("Puedes desactivar la cámara en cualquier momento")
        Spacer(Modifier.height(48.dp))
        // Pill-shaped button: the 28dp corner radius is half the 56dp height, which gives fully
        // rounded ends. clip comes before background and clickable, so both the fill and the touch
        // ripple follow the rounded shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(AlefColors.brandPrimary)
                .border(1.dp, AlefColors.brandPrimary, RoundedCornerShape(28.dp))
                .clickable(onClick = onContinue),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "Continuar",
                color = AlefColors.brandPrimaryOn,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

@Composable
private fun GrantedStep() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(CircleShape)
                .background(AlefColors.success.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            @Suppress("DEPRECATION")
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = AlefColors.success,
            )
        }
        Spacer(Modifier.height(32.dp))
        Text(
            text = "Cámara autorizada",
            color = AlefColors.success,
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = "Continuando...",
            color = AlefColors.textMuted,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun PermanentlyDeniedStep() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(CircleShape)
                .background(AlefColors.error.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            @Suppress("DEPRECATION")
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = AlefColors.error,
            )
        }
        Spacer(Modifier.height(32.dp))
        Text(
            text = "Permiso requerido",
            color = AlefColors.textPrimary,
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = "Para detectar rostros necesitas habilitar el permiso de cámara en los ajustes del sistema.",
            color = AlefColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        // Static path text only; this screen launches no settings intent, so the user follows the
        // path by hand.
        Text(
            text = "Ajustes → Aplicaciones → Alef IA → Permisos → Cámara",
            color = AlefColors.textMuted,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun PrivacyBullet(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        @Suppress("DEPRECATION")
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AlefColors.success,
        )
        // A square Spacer serves as a 12dp horizontal gap between the icon and the text in the
        // row.
        Spacer(Modifier.size(12.dp))
        Text(
            text = text,
            color = AlefColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Chooses only between Granted and Explanation from the current grant state. A permission denied
 * in an earlier session still starts at Explanation, and the launcher result decides the step from
 * there.
 */
private fun detectInitialStep(context: Context): CameraStep {
    return when {
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED -> CameraStep.Granted
        else -> CameraStep.Explanation
    }
}

/**
 * Wraps ActivityCompat so the launcher callback can pass the composition context; because of the
 * cast, the hosting context must itself be a ComponentActivity.
 */
private fun shouldShowRequestPermissionRationale(
    context: Context,
    permission: String,
): Boolean {
    return ActivityCompat.shouldShowRequestPermissionRationale(
        context as ComponentActivity,
        permission,
    )
}
