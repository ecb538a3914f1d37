/*
 * Runs a settings screen that switches SMS two-step sign-in on or off through a small local state
 * machine. TwoFactorScreen holds all of the state: the enabled flag, the phone text, the setup
 * step, the typed code and the error text. It uses a when to pick one of four private panels. Each
 * panel only draws itself and reports events through callbacks, and those callbacks change that
 * state. Entering a phone number leads straight to the code panel. Reenviar passes through the
 * sending panel, which moves itself on via LaunchedOnce. The caller hears of changes only through
 * onEnable, onDisable and onBack.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar

@Composable
fun TwoFactorScreen(enabled: Boolean = false, phoneNumber: String = "", onBack: () -> Unit, onEnable: (String) -> Unit, onDisable: () -> Unit) {
    // All five values are remembered without keys, so they are seeded from enabled and phoneNumber
    // only on first composition; later changes to those parameters do not reset what the screen
    // shows.
    var isEnabled by remember { mutableStateOf(enabled) }
    var editingPhone by remember { mutableStateOf(phoneNumber) }
    // setupStep is a delegated property, so Kotlin cannot smart-cast it; that is why the branches
    // below cast explicitly and the lambdas copy it into a local before testing its type.
    var setupStep by remember { mutableStateOf<SetupStep>(SetupStep.Idle) }
    var verificationCode by remember { mutableStateOf("") }
    var sendError by remember { mutableStateOf<String?>(null) }

    Scaffold(topBar = {
        AlefTopBar(
            title = stringResource(R.string.settings_two_factor_title),
            onBack = onBack,
        )
    }, containerColor = AlefColors.bgPrimary) { padding ->
        Column(modifier = Modifier.fillMaxSize().background(AlefColors.bgPrimary).padding(padding).padding(AlefSpacing.lg), horizontalAlignment = Alignment.Start) {

            // A null contentDescription makes accessibility services skip this decorative icon.
            Icon(Icons.Default.Phone, null, modifier = Modifier.size(48.dp), tint = AlefColors.brandPrimary)
            Spacer(Modifier.height(AlefSpacing.md))
            Text("Verificaci\u00f3n por SMS", color = AlefColors.textPrimary, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(AlefSpacing.sm))
            Text("Recibir\u00e1s un c\u00f3digo de 6 d\u00edgitos por mensaje SMS cada vez que inicies sesi\u00f3n desde un dispositivo nuevo.", color = AlefColors.textMuted, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(AlefSpacing.xl))

            // Branch order matters: isEnabled is tested first, so the active panel wins even if
            // setupStep was left non-Idle, and every other step, Idle included, falls through to
            // phone input.
            when {
                isEnabled -> {
                    // Disabling reports to the caller first, then returns to Idle; editingPhone is
                    // kept, so the input panel reopens prefilled with the previous number.
                    ActiveState(
                        phoneNumber = editingPhone,
                        onDisable = {
                            onDisable()
                            isEnabled = false
                            setupStep = SetupStep.Idle
                        },
                    )
                }
                // verificationCode is never cleared by Cancelar, Reenviar or Activar, so coming
                // back to this panel shows the text typed earlier.
                setupStep is SetupStep.AwaitingCode -> {
                    VerificationState(
                        phone = (setupStep as SetupStep.AwaitingCode).phone,
                        code = verificationCode,
                        onCodeChange = { verificationCode = it },
                        onResend = {
                            val current = setupStep
                            if (current is SetupStep.AwaitingCode) {
                                // Resending goes through SendingCode so the sending panel is
                                // shown; its LaunchedOnce then puts the step back to AwaitingCode
                                // with the same phone.
                                setupStep = SetupStep.SendingCode(current.phone)
                            }
                        },
                        onVerify = {
                            val current = setupStep
                            if (current is SetupStep.AwaitingCode) {
                                // onEnable receives only the phone, not the typed code; isEnabled
                                // and Idle are set after the if whatever step was current.
                                onEnable(current.phone)
                            }
                            isEnabled = true
                            setupStep = SetupStep.Idle
                        },
                        onCancel = { setupStep = SetupStep.Idle },
                        error = sendError,
                    )
                }
                setupStep is SetupStep.SendingCode -> {
                    // The phone is read into a local once so the onSent lambda below needs no
                    // second cast.
                    val phone = (setupStep as SetupStep.SendingCode).phone
                    SendingState(phone) { setupStep = SetupStep.AwaitingCode(phone) }
                }
                else -> {
                    // onContinue clears sendError and jumps directly to AwaitingCode, skipping
                    // SendingCode.
                    PhoneInputState(
                        initialPhone = editingPhone,
                        onPhoneChange = { editingPhone = it },
                        onContinue = { phone ->
                            sendError = null
                            setupStep = SetupStep.AwaitingCode(phone)
                        },
                        error = sendError,
                    )
                }
            }

            Spacer(Modifier.height(AlefSpacing.lg))
        }
    }
}

@Composable
private fun LaunchedOnce(action: () -> Unit) {
    // Runs the action a single time for as long as this composable stays in composition
    LaunchedEffect(Unit) {
        // Because the key is Unit, the action captured on first composition is the one invoked; a
        // different lambda passed on recomposition is ignored, and leaving and re-entering
        // composition runs it again.
        action()
    }
}

@Composable
private fun PhoneInputState(initialPhone: String, onPhoneChange: (String) -> Unit, onContinue: (String) -> Unit, error: String?) {
    Text("Tu n\u00famero de tel\u00e9fono", color = AlefColors.textMuted, style = MaterialTheme.typography.labelMedium)
    Spacer(Modifier.height(AlefSpacing.sm))
    BasicTextField(
        value = initialPhone,
        onValueChange = { newVal ->
            val filtered = newVal.filter { it.isDigit() || it == '+' }.take(15)
            onPhoneChange(filtered)
        },
        modifier = Modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = AlefColors.textPrimary, fontFamily = FontFamily.Monospace),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        singleLine = true,
        decorationBox = { inner ->
            Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(AlefSpacing.sm)).border(1.dp, AlefColors.border, RoundedCornerShape(AlefSpacing.sm)).background(AlefColors.surface).padding(AlefSpacing.md), contentAlignment = Alignment.TopStart) {
                // The placeholder is drawn before the inner field and only while the text is
                // empty, so the first typed character replaces it.
                if (initialPhone.isEmpty()) Text("+52 33 1234 5678", color = AlefColors.textMuted, style = MaterialTheme.typography.bodyLarge, fontFamily = FontFamily.Monospace)
                inner()
            }
        })
    error?.let { Spacer(Modifier.height(AlefSpacing.sm)); Text(it, color = AlefColors.error, style = MaterialTheme.typography.bodySmall) }
    Spacer(Modifier.height(AlefSpacing.lg))
    // The length counts '+' too: "+52331234" has 9 characters and keeps the button disabled, while
    // "+523312345" has 10 and enables it.
    val canContinue = initialPhone.length >= 10
    AlefButton("Enviar c\u00f3digo", onClick = { onContinue(initialPhone) }, modifier = Modifier.fillMaxWidth(), enabled = canContinue)
}

@Composable
private fun SendingState(phone: String, onSent: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(AlefSpacing.sm)).background(AlefColors.surface).padding(AlefSpacing.lg), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Enviando c\u00f3digo a $phone...", color = AlefColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
    }
    // Once this panel has composed, the effect calls onSent, which changes the step to
    // AwaitingCode and removes this panel from composition.
    LaunchedOnce(onSent)
}

@Composable
private fun VerificationState(phone: String, code: String, onCodeChange: (String) -> Unit, onResend: () -> Unit, onVerify: () -> Unit, onCancel: () -> Unit, error: String?) {
    Text("Enviamos un c\u00f3digo de 6 d\u00edgitos a $phone", color = AlefColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(AlefSpacing.md))
    Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(AlefSpacing.sm)).border(1.dp, AlefColors.border, RoundedCornerShape(AlefSpacing.sm)).background(AlefColors.surface).padding(AlefSpacing.md), contentAlignment = Alignment.TopStart) {
        // onCodeChange stores the text unfiltered; NumberPassword only chooses the keyboard, so
        // the length check on Activar counts whatever characters the field holds.
        BasicTextField(
            value = code,
            onValueChange = onCodeChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = AlefColors.textPrimary, fontFamily = FontFamily.Monospace),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            decorationBox = { inner ->
                if (code.isEmpty()) Text("123456", color = AlefColors.textMuted, style = MaterialTheme.typography.bodyLarge, fontFamily = FontFamily.Monospace)
                inner()
            })
    }
    error?.let { Spacer(Modifier.height(AlefSpacing.sm)); Text(it, color = AlefColors.error, style = MaterialTheme.typography.bodySmall) }
    Spacer(Modifier.height(AlefSpacing.lg))
    Row(horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm), verticalAlignment = Alignment.Top) {
        // Weight 1f on both buttons splits the row width equally between Reenviar and Cancelar.
        AlefButton("Reenviar", onClick = onResend, modifier = Modifier.weight(1f))
        AlefButton("Cancelar", onClick = onCancel, modifier = Modifier.weight(1f))
    }
    Spacer(Modifier.height(AlefSpacing.md))
    // Activar is enabled only at exactly six characters; five or seven keep it disabled.
    AlefButton("Activar", onClick = onVerify, modifier = Modifier.fillMaxWidth(), enabled = code.length == 6)
}

@Composable
private fun ActiveState(phoneNumber: String, onDisable: () -> Unit) {
    // The success colour at 10% alpha gives the card a light tint, while the heading inside uses
    // the full colour.
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(AlefSpacing.sm), colors = CardDefaults.cardColors(containerColor = AlefColors.success.copy(alpha = 0.10f))) {
        Column(modifier = Modifier.padding(AlefSpacing.md), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("SMS 2FA activado", color = AlefColors.success, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium)
            Text("N\u00famero: $phoneNumber", color = AlefColors.textMuted, style = MaterialTheme.typography.bodySmall, fontFamily = FontFamily.Monospace)
        }
    }
    Spacer(Modifier.height(AlefSpacing.lg))
    // This button only forwards to the parent's onDisable handler, which does the reporting and
    // the reset back to the input panel.
    AlefButton("Desactivar", onClick = onDisable, modifier = Modifier.fillMaxWidth())
}
