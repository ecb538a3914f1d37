/*
 * Renders one family member as a row and maps the member type to a status colour for the avatar.
 * The avatar is a 40 dp circle filled with that colour at 20% alpha, with the initials drawn in
 * the full colour. The edit and delete buttons reuse the shared icon contents from
 * FamilyCardIcons, so every card draws the same muted edit icon and error-tinted delete icon. All
 * text is passed in ready to show.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

/**
 * Family member row: initials avatar ringed in the member type's colour, name, last activity and
 * optional edit/delete buttons (shown only when their callback is given).
 */
@Composable
fun FamilyCard(
    memberName: String,
    type: MemberType,
    initials: String,
    lastActivity: String,
    modifier: Modifier = Modifier,
    onEditClick: (() -> Unit)? = null,
    onDeleteClick: (() -> Unit)? = null,
) {
    // This when is used as a value with no else, so each MemberType must map to a colour or the
    // code won't compile. YELLOW takes the caution colour, not warning.
    val typeColor = when (type) {
        MemberType.GREEN -> AlefColors.success
        MemberType.RED -> AlefColors.error
        MemberType.YELLOW -> AlefColors.caution
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radius.md))
            .background(AlefColors.surface)
            .padding(AlefSpacing.sm),
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Initials are shown as given; nothing here derives them from memberName or shortens them.
        Box(
            modifier = Modifier.size(40.dp).clip(CircleShape).background(typeColor.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center,
        ) {
            Text(initials, style = MaterialTheme.typography.labelLarge, color = typeColor)
        }
        // weight(1f) gives the name column the remaining width, so the optional buttons stay at
        // the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(memberName, style = MaterialTheme.typography.bodyMedium, color = AlefColors.textPrimary)
            Text(lastActivity, style = MaterialTheme.typography.bodySmall, color = AlefColors.textMuted)
        }
        // let hands the non-null callback straight to IconButton. When both callbacks are given,
        // edit always comes before delete.
        onEditClick?.let { IconButton(onClick = it, content = FamilyCardIcons.editIcon) }
        onDeleteClick?.let { IconButton(onClick = it, content = FamilyCardIcons.deleteIcon) }
    }
}
