package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableState

// Keeps only digits, at most six of them.
internal fun VerificationCodeInput(
    verificationCode: MutableState<String>,
): (String) -> Unit = { value: String ->
    verificationCode.value = value.filter(Char::isDigit).take(6)
}
