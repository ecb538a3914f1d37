/*
 * Draws a circular person avatar that shows either an emoji or initials, depending on the display
 * mode and whether an emoji is given. PeopleAvatar builds the outer circle, sized from the
 * AvatarSize px value read as dp, and adds a ring colored by getRoleColor. Whenever no emoji is
 * shown, it hands off to InitialsAvatar. Text styles scale with AvatarSize in three separate
 * mappings, so a new size needs a case in each of them.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape

import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.family.api.FamilyRole

@Composable
fun PeopleAvatar(
    name: String,
    photoUri: String? = null,
    emoji: String? = null,
    role: FamilyRole? = null,
    displayMode: AvatarDisplayMode = AvatarDisplayMode.AUTO,
    size: AvatarSize = AvatarSize.MEDIUM,
    modifier: Modifier = Modifier
) {
    val borderColor = role?.let { getRoleColor(it) } ?: Color.Transparent
    // A null role or FAMILY means no ring, so the success color that getRoleColor returns for
    // FAMILY is never drawn here.
    val hasBorder = role != null && role != FamilyRole.FAMILY

    // The clip comes before the background so the elevated surface is cut to the circle rather
    // than filling the square bounds.
    Box(
        modifier = modifier
            .size(size.px.dp)
            .clip(CircleShape)
            .then(
                if (hasBorder) {
                    Modifier.border(2.dp, borderColor, CircleShape)
                } else {
                    Modifier
                }
            )
            .background(AlefColors.surfaceElevated),
        contentAlignment = Alignment.Center
    ) {
        when (displayMode) {
            AvatarDisplayMode.PHOTO -> {
                // Photos are rendered as initials
                InitialsAvatar(name, size)
            }
            AvatarDisplayMode.EMOJI -> {
                if (emoji != null) {
                    Text(
                        text = emoji,
                        style = when (size) {
                            AvatarSize.EXTRA_SMALL -> MaterialTheme.typography.bodySmall
                            AvatarSize.SMALL -> MaterialTheme.typography.bodyMedium
                            AvatarSize.MEDIUM -> MaterialTheme.typography.titleMedium
                            AvatarSize.LARGE -> MaterialTheme.typography.headlineMedium
                            AvatarSize.EXTRA_LARGE -> MaterialTheme.typography.headlineLarge
                        }
                    )
                } else {
                    InitialsAvatar(name, size)
                }
            }
            AvatarDisplayMode.INITIALS -> {
                InitialsAvatar(name, size)
            }
            // This gives the same result as EMOJI: the emoji wins when present, otherwise initials
            // are shown.
            AvatarDisplayMode.AUTO -> {
                when {
                    emoji != null -> Text(emoji, style = when (size) {
                        AvatarSize.EXTRA_SMALL -> MaterialTheme.typography.bodySmall
                        AvatarSize.SMALL -> MaterialTheme.typography.bodyMedium
                        AvatarSize.MEDIUM -> MaterialTheme.typography.titleMedium
                        AvatarSize.LARGE -> MaterialTheme.typography.headlineMedium
                        AvatarSize.EXTRA_LARGE -> MaterialTheme.typography.headlineLarge
                    })
                    else -> InitialsAvatar(name, size)
                }
            }
        }
    }
}

@Composable
private fun InitialsAvatar(name: String, size: AvatarSize) {
    // The name is split on single spaces and only the first two pieces are used, so "ana maria
    // lopez" gives "AM". Empty pieces have no first character and are dropped, so " bob" gives "B"
    // and "a  b" gives just "A". An empty name leaves nothing, which becomes "?".
    val initials = name.split(" ")
        .take(2)
        .mapNotNull { it.firstOrNull()?.toString()?.uppercase() }
        .joinToString("")
        .ifEmpty { "?" }

    // This circle is the same size as the outer box and sits on top of it, with a brand color at
    // 20% alpha as its background.
    Box(
        modifier = Modifier
            .size(size.px.dp)
            .background(AlefColors.brandPrimary.copy(alpha = 0.2f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = initials,
            color = AlefColors.brandPrimary,
            style = when (size) {
                AvatarSize.EXTRA_SMALL -> MaterialTheme.typography.labelSmall
                AvatarSize.SMALL -> MaterialTheme.typography.labelMedium
                AvatarSize.MEDIUM -> MaterialTheme.typography.titleMedium
                AvatarSize.LARGE -> MaterialTheme.typography.headlineMedium
                AvatarSize.EXTRA_LARGE -> MaterialTheme.typography.headlineLarge
            }
        )
    }
}

/**
 * The when has no else branch, so any new FamilyRole value needs its own color case here before
 * this compiles.
 */
private fun getRoleColor(role: FamilyRole): Color {
    return when (role) {
        FamilyRole.OWNER -> AlefColors.brandPrimary
        FamilyRole.FAMILY -> AlefColors.success
        FamilyRole.GUEST -> AlefColors.info
        FamilyRole.VETADO -> AlefColors.error
        FamilyRole.EMERGENCY -> AlefColors.warning
    }
}
