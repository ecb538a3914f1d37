/*
 * Renders the two screens of the invitation-QR join flow in Compose. QrConfirmScreen shows the
 * decoded InvitationQrData in a details card and derives an expired flag from expiresAt and the
 * device clock. It then shows one action area, checking the states in the order expired,
 * registering, error, ready. Apart from its scroll position it holds no state: the caller owns
 * isRegistering and errorMessage and reacts to onConfirm and onBack, so the screen changes state
 * only when the caller passes new values. RegistrationSuccessScreen is the end screen showing the
 * joined profile name, and formatExpiry shares with the expiry check the rule that an expiresAt of
 * zero or less means no expiry.
 */
package com.garneto.feature.auth.impl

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DeviceHub
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.auth.api.InvitationQrData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Pantalla de confirmación cuando el usuario escaneó un QR de invitación válida.
 * Muestra los datos extraídos del QR y permite confirmar o cancelar.
 */
@Composable
fun QrConfirmScreen(
    qrData: InvitationQrData,
    isRegistering: Boolean,
    errorMessage: String?,
    onConfirm: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box paints the background over the whole area; its TopStart alignment has little visible
    // effect because the inner Column fills it as well.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize sits before verticalScroll, so it sizes the visible viewport, while padding
        // sits after it and so scrolls together with the content; swapping them changes which part
        // scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(AlefSpacing.lg),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(AlefSpacing.xl))

            // Icono QR
            Icon(
                imageVector = Icons.Default.QrCode,
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = AlefColors.brandPrimary
            )

            Spacer(modifier = Modifier.height(AlefSpacing.lg))

            Text(
                text = "Invitación detectada",
                color = AlefColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )

            Spacer(modifier = Modifier.height(AlefSpacing.sm))

            Text(
                text = "Confirma los datos antes de unirte",
                color = AlefColors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(AlefSpacing.xl))

            // Tarjeta de datos del QR
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.medium)
                    .background(AlefColors.surface)
                    .padding(AlefSpacing.lg),
                verticalArrangement = Arrangement.spacedBy(AlefSpacing.md),
                horizontalAlignment = Alignment.Start
            ) {
                // Muted heading for the card; the card's spacedBy arrangement puts the same md gap
                // between it and each data row, so the rows need no spacers of their own.
                Text(
                    text = "Detalles de la invitación",
                    color = AlefColors.textMuted,
                    style = MaterialTheme.typography.titleSmall
                )

                // The code is masked for display: take(8) keeps at most the first eight characters
                // and eight bullets are always appended, e.g. "ABCDEFGHIJKL" becomes
                // "ABCDEFGH••••••••", and a three-character code becomes those three characters
                // plus eight bullets.
                QrDataRow(
                    icon = Icons.Default.DeviceHub,
                    label = "Código",
                    value = qrData.code.take(8) + "••••••••"
                )

                // Same masking with up to twelve visible characters and four bullets; the tenant
                // id in the next row is shown unmasked.
                QrDataRow(
                    icon = Icons.Default.Group,
                    label = "Dispositivo origen",
                    value = qrData.ownerDeviceId.take(12) + "••••"
                )

                QrDataRow(
                    icon = Icons.Default.DeviceHub,
                    label = "Tenant",
                    value = qrData.tenantId
                )

                // Shows "Nunca expira" for an expiresAt of zero or less, otherwise a local date
                // and time produced by formatExpiry.
                QrDataRow(
                    icon = Icons.Default.Schedule,
                    label = "Expira",
                    value = formatExpiry(qrData.expiresAt)
                )
            }

            Spacer(modifier = Modifier.height(AlefSpacing.lg))

            // Aviso de expiración
            val isExpired = qrData.expiresAt > 0 && System.currentTimeMillis() > qrData.expiresAt
            // isExpired treats expiresAt as epoch milliseconds, since it is compared with
            // System.currentTimeMillis(). The expiresAt > 0 guard keeps never-expiring invitations
            // (0 or negative) from counting as expired. The clock is read during composition, so
            // the flag is recomputed only when this composable recomposes.
            if (isExpired) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(MaterialTheme.shapes.medium)
                        .background(AlefColors.error.copy(alpha = 0.1f))
                        .padding(AlefSpacing.md),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        imageVector = Icons.Default.Warning,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AlefColors.error
                    )
                    Spacer(modifier = Modifier.width(AlefSpacing.sm))
                    Text(
                        text = "Esta invitación ha expirado",
                        color = AlefColors.error,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // This spacer exists only in the expired branch and separates the warning from the
                // single back button.
                Spacer(modifier = Modifier.height(AlefSpacing.lg))
            }

            // Botones
            if (isExpired) {
                // Expiry is checked first, so an expired invitation offers only Volver even when
                // isRegistering is true or an errorMessage is set, and onConfirm cannot be
                // triggered from this state.
                AlefButton(
                    text = "Volver",
                    onClick = onBack,
                    modifier = Modifier.fillMaxWidth()
                )
            } else if (isRegistering) {
                // While registering, the spinner replaces every button, so this screen offers
                // nothing to press until the caller sets isRegistering back to false.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = AlefColors.brandPrimary
                    )
                }
            } else if (errorMessage != null) {
                // Error de registro
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(MaterialTheme.shapes.medium)
                        .background(AlefColors.error.copy(alpha = 0.1f))
                        .padding(AlefSpacing.md),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Default.Warning,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AlefColors.error
                    )
                    Spacer(modifier = Modifier.height(AlefSpacing.xs))
                    // errorMessage is smart-cast to String here because the branch condition
                    // checked it for null; an empty string still takes this branch and shows an
                    // empty message under the icon.
                    Text(
                        text = errorMessage,
                        color = AlefColors.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Spacer(modifier = Modifier.height(AlefSpacing.md))
                // Retry reuses onConfirm, the same callback as the first attempt; the error panel
                // stays until the caller clears errorMessage or sets isRegistering.
                AlefButton(
                    text = "Reintentar",
                    onClick = onConfirm,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(AlefSpacing.sm))
                // Back from the error state calls onBack, the same callback used by Volver and
                // Cancelar in the other branches.
                TextButton(
                    onClick = onBack,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("Volver")
                }
            } else {
                // Ready state, reached only when the invitation is not expired, not registering
                // and has no error.
                AlefButton(
                    text = "Unirme a esta red",
                    onClick = onConfirm,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(AlefSpacing.sm))

                TextButton(
                    onClick = onBack,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("Cancelar")
                }
            }

            // This spacer and the notice below follow every action branch, so the linking notice
            // is visible in all four states.
            Spacer(modifier = Modifier.height(AlefSpacing.lg))

            // Advertencia de seguridad
            Text(
                text = "Al unirte, este dispositivo estará vinculado al grupo familiar del dispositivo que emitió esta invitación.",
                color = AlefColors.textMuted,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(horizontal = AlefSpacing.md)
            )
        }
    }
}

/**
 * Draws one row of the details card: a decorative icon without content description beside a small
 * muted label stacked over the value. The value is rendered exactly as given, so any masking has
 * to happen in the caller, as QrConfirmScreen does.
 */
@Composable
private fun QrDataRow(
    icon: ImageVector,
    label: String,
    value: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AlefColors.brandPrimary
        )
        Spacer(modifier = Modifier.width(AlefSpacing.sm))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                color = AlefColors.textMuted,
                style = MaterialTheme.typography.labelSmall
            )
            Text(
                text = value,
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Pantalla de registro exitoso.
 */
@Composable
fun RegistrationSuccessScreen(
    profileName: String,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Unlike the confirm screen, this column does not scroll and centres its content vertically.
    // The caller's modifier is applied first, so its size or padding combine with the full-size
    // background and inner padding added here.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary)
            .padding(AlefSpacing.lg),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icono de éxito
        Box(
            modifier = Modifier
                .size(96.dp)
                .clip(CircleShape)
                .background(AlefColors.success.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = AlefColors.success
            )
        }

        Spacer(modifier = Modifier.height(AlefSpacing.xl))

        Text(
            text = "¡Bienvenido!",
            color = AlefColors.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge
        )

        Spacer(modifier = Modifier.height(AlefSpacing.sm))

        Text(
            text = "Te has unido a la red familiar",
            color = AlefColors.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        Spacer(modifier = Modifier.height(AlefSpacing.sm))

        // profileName is shown unchanged in the brand color; an empty name leaves an empty line
        // while the spacers around it remain.
        Text(
            text = profileName,
            color = AlefColors.brandPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(modifier = Modifier.height(AlefSpacing.xl))

        // onContinue is the only action on this screen; where it leads is decided by the caller.
        AlefButton(
            text = "Continuar",
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Formats an expiry timestamp for the details card. Values of zero or less mean the invitation
 * does not expire and return the fixed text before any date formatting happens, matching the guard
 * used for isExpired.
 */
private fun formatExpiry(expiresAt: Long): String {
    if (expiresAt <= 0) return "Nunca expira"
    // A new SimpleDateFormat is built on each call, using the device's default locale and default
    // time zone, and gives two-digit day and month, a four-digit year and 24-hour hours and
    // minutes.
    val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    return sdf.format(Date(expiresAt))
}
