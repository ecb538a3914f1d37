/*
 * Thin composable wrappers that HomeScreen calls per list item; each builds the matching item
 * object from its arguments and draws it in the current LazyItemScope. Values that item objects
 * take as State are wrapped with rememberUpdatedState, so an item reads the newest value across
 * recompositions. Two-way values go through forwardingState, which reads from the caller and sends
 * writes back as callbacks.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garneto.app.feature.home.FamilyMemberUi
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.CalmState
import com.garneto.core.designsystem.Haptics
import com.garneto.core.designsystem.MiniCameraData
import com.garneto.core.designsystem.SettingsSectionHeader
import com.garneto.core.designsystem.StatTile
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.ipc.Detection

// Home sections as AlefNavHost's HomeScreen calls them; each one draws through its item class.

/** A MutableState whose value is [value] and whose writes go to [onChange]. */
internal fun <T> forwardingState(value: T, onChange: (T) -> Unit): MutableState<T> = object : MutableState<T> {
    override var value: T
        get() = value
        set(newValue) = onChange(newValue)

    // Destructuring gives the read value and onChange, so code using the (value, setter) pattern
    // also sends writes to the caller. Nothing is stored here, and a new value appears only after
    // the caller recomposes with it.
    override fun component1(): T = value

    override fun component2(): (T) -> Unit = onChange
}

@Composable
internal fun LazyItemScope.HomeGreetingSection(
    greeting: String,
    isConnected: Boolean,
    haptics: Haptics,
    engineerMode: Boolean,
    onEngineerModeToggle: (Boolean) -> Unit,
) {
    // Passed as State so the header reads the latest connection flag when it draws.
    val connected = rememberUpdatedState(isConnected)
    // Toggling engineer mode writes to the forwarding state, which calls onEngineerModeToggle. The
    // toggle shows the change only once the caller passes the new engineerMode back in.
    HomeScreenItemHeader(greeting, connected, haptics, forwardingState(engineerMode, onEngineerModeToggle)).invoke(this)
}

@Composable
internal fun LazyItemScope.HomeCalmBannerSection(calmState: CalmState, calmTitle: String, calmSubtitle: String) {
    CalmBannerItem(calmState, calmTitle, calmSubtitle).invoke(this)
}

@Composable
internal fun LazyItemScope.HomeAlertSection(alert: ActiveAlert, onAlertAcknowledged: () -> Unit) {
    UrgentAlertItem(alert, onAlertAcknowledged).invoke(this)
}

@Composable
internal fun LazyItemScope.HomeMemberSummarySection(
    homeMembers: Int,
    awayMembers: Int,
    familyMembers: List<FamilyMemberUi>,
) {
    FamilyStatusItem(homeMembers, awayMembers, rememberUpdatedState(familyMembers)).invoke(this)
}

@Composable
internal fun LazyItemScope.HomeCameraFeedsSection(cameras: List<MiniCameraData>) {
    CamerasHeaderItem(cameras)
}

@Composable
internal fun LazyItemScope.HomeCameraDetectionsSection(cameras: List<MiniCameraData>) {
    CamerasRowItem(cameras)
}

@Composable
internal fun LazyItemScope.HomeDetectionChartSection(detections: List<Detection>) {
    HomeScreenDetectionsItem(rememberUpdatedState(detections)).invoke(this)
}

@Composable
internal fun LazyItemScope.HomeCommunityBannerSection(message: String, onCommunityGroups: () -> Unit) {
    HomeScreenCommunityBannerItem(message, onCommunityGroups).invoke(this)
}

@Composable
internal fun LazyItemScope.HomeAddMemberSection(onAddMember: () -> Unit) {
    HomeScreenFamilyAddItem(onAddMember).invoke(this)
}

@Composable
internal fun LazyItemScope.HomeFamilyEmptyState() {
    NoFamilyMembersItem(this)
}

/** The item class draws its own padding, so [modifier] is not applied again. */
@Composable
internal fun LazyItemScope.HomeFamilyMemberItem(member: FamilyMemberUi, modifier: Modifier = Modifier) {
    // A one-element list read at index 0 makes the list-based item draw just this member.
    HomeScreenFamilyMemberItem(listOf(member)).invoke(this, 0)
}

@Composable
internal fun LazyItemScope.HomeViewAllMembersButton(familyMembers: List<FamilyMemberUi>) {
    FamilyCountLabel(rememberUpdatedState(familyMembers)).invoke(this)
}

@Composable
internal fun LazyItemScope.OrganicStatsGrid(tiles: List<StatTile>) {
    StatsRowItem(tiles).invoke(this)
}

@Composable
internal fun RichSectionHeader(title: String, modifier: Modifier = Modifier, showDivider: Boolean = true) {
    Column(modifier = modifier) {
        SettingsSectionHeader(title = title)
        // The divider is textMuted at 20% alpha; with showDivider false the title stands alone in
        // the column.
        if (showDivider) HorizontalDivider(color = AlefColors.textMuted.copy(alpha = 0.2f))
    }
}

@Composable
internal fun ZenCompactActionButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    borderColor: Color,
    modifier: Modifier = Modifier,
) {
    // The border colour also tints the icon, so outline and symbol share one colour.
    OutlinedCard(onClick = onClick, modifier = modifier, border = BorderStroke(1.dp, borderColor)) {
        Column(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // md above and below, with xs between icon and label, gives the pair equal top and
            // bottom padding inside the card.
            Spacer(Modifier.height(AlefSpacing.md))
            // No content description, because the label below names the action.
            Icon(imageVector = icon, contentDescription = null, tint = borderColor)
            Spacer(Modifier.height(AlefSpacing.xs))
            Text(text = label, style = MaterialTheme.typography.labelMedium, color = AlefColors.textPrimary)
            Spacer(Modifier.height(AlefSpacing.md))
        }
    }
}

@Composable
internal fun AlefSpacer(spacing: AlefSpacing, modifier: Modifier) {
    // The height is the sm step of the given spacing set, applied after the caller's modifier.
    Spacer(modifier.height(spacing.sm))
}

@Composable
internal fun backIcon() {
    // Draws BackArrowIcon, the ArrowBack icon tinted textPrimary with the "Volver" description.
    BackArrowIcon()
}
