/*
 * Renders a full-screen lock that opens either with a four-digit PIN checked by onPinEntered or
 * with a strong-biometric prompt, then plays a check-mark animation before calling onUnlocked. The
 * typed PIN, error text, countdown and animation flag are remembered Compose state inside
 * LockScreen. Key taps change that state, and recomposition redraws the dots, message and keypad.
 * Both unlock paths end by setting showUnlockAnimation, whose effect runs the haptic, the scale
 * animation and the callback in that order. An optional LockoutState drives a once-per-second
 * countdown effect and blocks digit input while it reports locked.
 */
package com.garneto.core.designsystem

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.animation.core.Animatable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backspace
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Fingerprint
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
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.garneto.core.designsystem.theme.AlefColors
import kotlinx.coroutines.delay

/** Pantalla de lock con PIN + biometría + brute-force protection. */
@Composable
fun LockScreen(
    onUnlocked: () -> Unit,
    onBiometricRequested: () -> Boolean,
    pinHash: String?,
    onPinEntered: (String) -> Boolean,
    lockoutState: LockoutState? = null,
    onFailedAttempt: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Holds the typed digits, at most four; digits are appended as text, so leading zeros such as
    // "0012" are kept.
    var pin by remember { mutableStateOf("") }
    // Null hides the message line; any non-null string is shown in the error colour under the dots
    // and is cleared by the next digit, delete or biometric tap.
    var error by remember { mutableStateOf<String?>(null) }
    // Set to true by a correct PIN or by biometric success, and never set back to false anywhere
    // in this function.
    var showUnlockAnimation by remember { mutableStateOf(false) }
    // Whole seconds left in the lockout, written only by the countdown effect; 0 means no active
    // countdown.
    var lockoutCountdown by remember { mutableStateOf(0L) }
    val context = LocalContext.current
    // The biometric key appears only when a PIN hash exists and the caller reports biometrics as
    // usable; onBiometricRequested runs on every recomposition, and the && skips calling it when
    // pinHash is null.
    val biometricAvailable = pinHash != null && onBiometricRequested()

    // A missing LockoutState, or one whose isLocked is null, counts as unlocked, because the safe
    // calls yield null and null is not equal to true.
    val isLocked = lockoutState?.isLocked?.invoke() == true
    // The key is the result of isLocked, read on each recomposition. The effect restarts whenever
    // the lockout starts or ends.
    LaunchedEffect(isLocked) {
        if (lockoutState == null) return@LaunchedEffect
        // Reads the lock state again inside the coroutine, because the effect key only holds the
        // value from the composition that launched it.
        if (lockoutState.isLocked?.invoke() != true) return@LaunchedEffect
        // Example: remainingMs() of 4500 shows 4; after each second and refresh it shows 3, 2, 1,
        // then 0 for the final 500 ms, because the division by 1000 rounds down.
        while (lockoutState.remainingMs() > 0) {
            lockoutCountdown = lockoutState.remainingMs() / 1000
            delay(1_000)
            // Called after each one-second wait and before the next remainingMs() check, so the
            // loop's exit test sees whatever refreshRemaining updates.
            lockoutState.refreshRemaining()
            if (lockoutState.remainingMs() <= 0) break
        }
        // Clears the countdown when the loop ends, and also when the loop never ran because
        // remainingMs() was already 0 or less.
        lockoutCountdown = 0L
    }

    // Starts at scale 0 so the check mark grows from nothing; Modifier.scale on the unlock circle
    // reads this value.
    val checkScale = remember { Animatable(0f) }
    val haptics = rememberHaptics()

    // When the flag turns true, the effect gives a haptic, scales up to 1.2 in 150 ms, settles to
    // 1.0 in 100 ms and holds for 400 ms before calling onUnlocked, about 650 ms in all. On first
    // composition it launches with false and does nothing.
    LaunchedEffect(showUnlockAnimation) {
        if (showUnlockAnimation) {
            haptics.success()
            checkScale.animateTo(1.2f, androidx.compose.animation.core.tween(150))
            checkScale.animateTo(1.0f, androidx.compose.animation.core.tween(100))
            delay(400)
            onUnlocked()
        }
    }

    val colors = AlefColors
    val spacing = AlefSpacing

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.bgPrimary)
            .padding(spacing.xl),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The prompt and keypad are replaced by the check mark, so no keys can be tapped while the
        // animation runs.
        if (showUnlockAnimation) {
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .scale(checkScale.value)
                    .clip(CircleShape)
                    .background(colors.success.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Desbloqueado",
                    modifier = Modifier.size(48.dp),
                    tint = colors.success,
                )
            }
            Spacer(Modifier.height(16.dp))
            Text(
                "Desbloqueado",
                color = colors.success,
                style = MaterialTheme.typography.titleMedium,
            )
        } else {
            Text(
                "Alef IA",
                color = colors.textPrimary,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(Modifier.height(spacing.xs))
            Text(
                "Tú controlas el acceso",
                color = colors.textMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(spacing.lg))

            // PIN dots
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Draws exactly four dots; dot i is filled when i is below the PIN length, so with
                // pin "12" dots 0 and 1 take the brand colour and dots 2 and 3 stay empty.
                repeat(4) { i ->
                    Box(
                        modifier = Modifier
                            .size(spacing.md)
                            .clip(CircleShape)
                            .background(
                                if (i < pin.length) colors.brandPrimary else colors.surfaceHighlight,
                            )
                            .border(
                                1.dp,
                                if (i < pin.length) colors.brandPrimary else colors.border,
                                CircleShape,
                            ),
                    )
                    // Gaps go only between dots, three in total, so the row stays centred.
                    if (i < 3) Spacer(Modifier.width(spacing.md))
                }
            }

            error?.let {
                Spacer(Modifier.height(spacing.sm))
                Text(
                    it,
                    color = colors.error,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center,
                )
            }

            Spacer(Modifier.height(spacing.lg))

            // Numeric keypad
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The bottom-row entries "bio" and "del" are markers handled by the when below;
                // they are never appended to the PIN.
                val rows = listOf(
                    listOf("1", "2", "3"),
                    listOf("4", "5", "6"),
                    listOf("7", "8", "9"),
                    listOf("bio", "0", "del"),
                )
                rows.forEach { keys ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top,
                    ) {
                        keys.forEach { key ->
                            when (key) {
                                "bio" -> {
                                    if (biometricAvailable) {
                                        // Clears any old message before prompting. Success sets
                                        // the same animation flag as a correct PIN, prompt errors
                                        // become the on-screen message, and unmatched scans are
                                        // reported through onFailedAttempt.
                                        PinKey(
                                            content = {
                                                Icon(
                                                    imageVector = Icons.Default.Fingerprint,
                                                    contentDescription = "Huella",
                                                    tint = colors.textPrimary,
                                                )
                                            },
                                            onClick = {
                                                haptics.light()
                                                error = null
                                                authenticateWithBiometric(
                                                    context = context,
                                                    onSuccess = { showUnlockAnimation = true },
                                                    onError = { msg -> error = msg },
                                                    onFailedAttempt = onFailedAttempt,
                                                )
                                            },
                                        )
                                    } else {
                                        // Takes the same 72 dp as a PinKey, so "0" and delete keep
                                        // their columns when biometrics are unavailable.
                                        Spacer(Modifier.size(72.dp))
                                    }
                                }
                                "del" -> {
                                    PinKey(
                                        content = {
                                            Icon(
                                                imageVector = Icons.Default.Backspace,
                                                contentDescription = "Borrar",
                                                tint = colors.textSecondary,
                                            )
                                        },
                                        onClick = {
                                            if (pin.isNotEmpty()) {
                                                // Reached only when at least one digit is present,
                                                // so a tap on an empty PIN gives no haptic and
                                                // leaves the current error shown.
                                                haptics.medium()
                                                pin = pin.dropLast(1)
                                                error = null
                                            }
                                        },
                                    )
                                }
                                else -> {
                                    // Digit keys are drawn muted while locked but stay clickable;
                                    // the tap handler returns early during lockout, so no digit is
                                    // added.
                                    PinKey(
                                        content = {
                                            val textMuted =
                                                lockoutState?.isLocked?.invoke() == true
                                            Text(
                                                text = key,
                                                color = if (textMuted) {
                                                    colors.textMuted
                                                } else {
                                                    colors.textPrimary
                                                },
                                                style = MaterialTheme.typography.headlineSmall,
                                            )
                                        },
                                        onClick = {
                                            if (lockoutState?.isLocked?.invoke() == true) return@PinKey
                                            if (pin.length < 4) {
                                                haptics.light()
                                                // Appending happens only below four digits; the PIN
                                                // is checked and either accepted or cleared in this
                                                // same handler once it reaches four.
                                                pin += key
                                                error = null
                                                // The check fires as soon as the fourth digit lands,
                                                // with no confirm key: taps on 1, 2, 3 and 4 pass
                                                // "1234" to onPinEntered.
                                                if (pin.length == 4) {
                                                    if (onPinEntered(pin)) {
                                                        showUnlockAnimation = true
                                                    } else {
                                                        // On failure the handler reports the attempt, gives
                                                        // an error haptic, sets the message, then clears the
                                                        // PIN so the dots empty and a new entry can start.
                                                        onFailedAttempt()
                                                        haptics.error()
                                                        // Shows the wait time only when the countdown effect
                                                        // has already set a positive value; otherwise the
                                                        // generic wrong-PIN text is shown.
                                                        error = if (lockoutCountdown > 0) {
                                                            "Demasiados intentos. Espera ${lockoutCountdown}s"
                                                        } else {
                                                            "PIN incorrecto"
                                                        }
                                                        pin = ""
                                                    }
                                                }
                                            }
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a 72 dp circular key with a surface fill and border; the whole circle is the click target,
 * and content is centred inside it.
 */
@Composable
private fun PinKey(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AlefColors
    Box(
        modifier = modifier
            .size(72.dp)
            .clip(CircleShape)
            .background(colors.surface)
            .border(1.dp, colors.border, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

private fun authenticateWithBiometric(
    context: Context,
    onSuccess: () -> Unit,
    onError: (String) -> Unit,
    onFailedAttempt: () -> Unit = {},
) {
    // Without a FragmentActivity host the prompt cannot be created, so the call returns with
    // neither callback invoked.
    val activity = context as? FragmentActivity ?: return
    // Callbacks run on the main thread, so they can write the Compose state captured by the
    // lambdas passed in.
    val executor = androidx.core.content.ContextCompat.getMainExecutor(context)
    val biometricManager = BiometricManager.from(context)

    // Checked before building the prompt; any status other than success shows a fixed message
    // instead of opening the prompt.
    if (biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        ) != BiometricManager.BIOMETRIC_SUCCESS
    ) {
        onError("Biométrico no disponible")
        return
    }

    // BiometricPrompt requires a negative button when device credentials are not among the allowed
    // authenticators; here its text points the user back to the PIN.
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle("Desbloquear Alef IA")
        .setSubtitle("Confirma tu identidad")
        .setNegativeButtonText("Usar PIN")
        .setAllowedAuthenticators(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        )
        .build()

    // A new prompt is built on each tap and shown at once.
    BiometricPrompt(
        activity,
        executor,
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess()
            }
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // User cancel and the negative button are dismissals, not errors, so they leave
                // the message unchanged; any other code shows the text the system supplies.
                if (errorCode != BiometricPrompt.ERROR_USER_CANCELED &&
                    errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON
                ) {
                    onError(errString.toString())
                }
            }
            // Called when a biometric is read but not matched, while the prompt stays open; each
            // such miss counts as a failed attempt and sets the message.
            override fun onAuthenticationFailed() {
                onFailedAttempt()
                onError("Autenticación fallida")
            }
        },
    ).authenticate(promptInfo)
}
