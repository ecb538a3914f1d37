package com.garneto.core.designsystem

import androidx.compose.runtime.Stable

/**
 * Стан lockout для блокування вводу.
 *
 * @property isLocked чи ще активна блокування
 * @property remainingMs залишок мілісекунд
 * @property refreshRemaining викликається для оновлення countdown
 * @property failedAttempts скільки поспіль невдач
 */
@Stable
class LockoutState(
    val isLocked: () -> Boolean,
    val remainingMs: () -> Long,
    val refreshRemaining: () -> Unit,
    val failedAttempts: () -> Int,
)
