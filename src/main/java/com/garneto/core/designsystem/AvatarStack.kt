package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Stacked avatar row — overlapping circular avatars.
 *
 * Layout:
 * ```
 * ● ● ● +2
 * ```
 * – Each avatar is shifted 12dp further left per position, so neighbours overlap.
 * – Shows the first [maxVisible] members as full avatars; remaining members are
 *   represented as a "+N" chip.
 *
 * @param members  Members to render, in display priority order.
 * @param maxVisible Maximum number of individual avatars shown before collapsing to "+N".
 * @param avatarSize Diameter of each avatar in the stack.
 * @param modifier Modifier applied to the [Row] container.
 */
@Composable
fun AvatarStack(
    members: List<AvatarMember>,
    maxVisible: Int = 4,
    avatarSize: AvatarSize = AvatarSize.SMALL,
    modifier: Modifier = Modifier,
) {
    val sizeDp = avatarSize.px.dp
    // Offset moves drawing only, so the Row still reserves each avatar's full width. Four SMALL
    // avatars sit at 0, -12, -24, -36dp in 160dp.
    val overlap = (-12).dp
    // Zero or negative when every member fits; the chip appears only when this is positive.
    val overflow = members.size - maxVisible

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // maxVisible must not be negative, because take throws on a negative count. Later children
        // draw over earlier ones, so each avatar covers its left neighbour.
        members.take(maxVisible).forEachIndexed { index, member ->
            val xOffset = overlap * index
            Box(
                modifier = Modifier
                    .offset(x = xOffset, y = 0.dp)
                    .then(
                        // Avatars after the first get a circular surface background
                        if (index > 0) {
                            Modifier
                                .background(
                                    color = AlefColors.surface,
                                    shape = CircleShape,
                                )
                        } else Modifier,
                    ),
            ) {
                PeopleAvatar(
                    name = member.name,
                    photoUri = member.photoUri,
                    emoji = member.emoji,
                    role = member.role,
                    displayMode = AvatarDisplayMode.AUTO,
                    size = avatarSize,
                )
            }
        }

        // "+N" overflow chip
        if (overflow > 0) {
            // The chip continues the same step. With the default maxVisible of 4, it sits at
            // -48dp.
            val xOffset = overlap * maxVisible
            Box(
                modifier = Modifier
                    .offset(x = xOffset, y = 0.dp)
                    .size(sizeDp)
                    .clip(CircleShape)
                    .background(AlefColors.surfaceElevated),
                contentAlignment = Alignment.Center,
            ) {
                // With seven members and maxVisible 4, this shows "+3".
                Text(
                    text = "+$overflow",
                    color = AlefColors.textSecondary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
