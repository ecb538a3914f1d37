/*
 * Shows pairwise face-similarity comparisons between family members as a scrolling list of cards,
 * read from the state exposed by FamilySimilarityViewModel. The screen composable collects that
 * state and chooses between an empty state and the list. Each card pairs two avatars with both
 * names and shows a tinted block with the formatted distance and a label. A colour legend sits at
 * the end of the list. Avatars come from a local image file when one exists on disk, and otherwise
 * from the member's initials.
 */
package com.garneto.feature.family.impl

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CompareArrows
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.EmptyState
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.family.api.UiFamilyMember
import java.io.File

/**
 * Top-level entry for the screen; the caller supplies the back action, and the view model defaults
 * to the Hilt-provided instance scoped to the current navigation entry, so tests or previews can
 * pass their own.
 */
@Composable
fun FamilySimilarityScreen(
    onBack: () -> Unit,
    viewModel: FamilySimilarityViewModel = hiltViewModel()
) {
    // Each new uiState value recomposes the screen, so the list, the empty state and the cards
    // always mirror the latest emission.
    val uiState by viewModel.uiState.collectAsState()

    // The top bar and the scaffold share the primary background colour, so the bar does not stand
    // out from the content below it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.family_similarity_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The back icon carries a string-resource content description for
                        // accessibility services.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.edit_back)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AlefColors.bgPrimary)
            )
        },
        containerColor = AlefColors.bgPrimary
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().background(AlefColors.bgPrimary).padding(paddingValues)) {
            // When canCompare is false the list is skipped entirely and a full-size empty state
            // explains that there are no members to compare.
            if (!uiState.canCompare) {
                EmptyState(
                    icon = Icons.Default.CompareArrows,
                    title = stringResource(R.string.family_similarity_title),
                    subtitle = stringResource(R.string.family_similarity_no_members),
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                // The caption, the cards and the legend are all items of one LazyColumn, so they
                // scroll together as a single list.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = AlefSpacing.md)
                ) {
                    // Fixed caption text describing what the distances measure.
                    item {
                        Text(
                            text = "Pares mas similares en espacio FaceNet (distancia coseno)",
                            color = AlefColors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    item {
                        Spacer(modifier = Modifier.height(AlefSpacing.md))
                    }
                    // One card plus a trailing spacer per entry, in the order the view model gives
                    // them; no keys are passed, so items are tracked by position.
                    items(uiState.comparisons) { entry ->
                        ComparisonCard(entry)
                        Spacer(modifier = Modifier.height(AlefSpacing.sm))
                    }
                    // The legend is the last list item and is reached only by scrolling past every
                    // card.
                    item {
                        Spacer(modifier = Modifier.height(AlefSpacing.md))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The legend colours match the solid colours the card's when
                            // expression uses for SIMILAR, DISSIMILAR and UNKNOWN.
                            ColorLegend("Similar", AlefColors.success)
                            Spacer(modifier = Modifier.width(AlefSpacing.md))
                            ColorLegend("Dissimilar", AlefColors.error)
                            Spacer(modifier = Modifier.width(AlefSpacing.md))
                            ColorLegend("Unknown", AlefColors.warning)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Avatar for one member, sized and positioned by the caller's modifier; the photo path is used
 * only when it is non-null and the file exists at composition time.
 */
@Composable
private fun MemberAvatar(member: UiFamilyMember, modifier: Modifier = Modifier) {
    // The existence check runs on every recomposition, so a file deleted after the list loads
    // falls back to initials on the next recomposition instead of handing a missing file to Coil.
    if (member.avatarPath != null && File(member.avatarPath).exists()) {
        // Coil loads the file asynchronously, and Crop with the circular clip fills the circle
        // without distortion.
        AsyncImage(
            model = File(member.avatarPath),
            contentDescription = member.name,
            modifier = modifier.clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    } else {
        // The fallback is a circle tinted with the brand colour at 20% alpha and showing the
        // member's initials in the solid brand colour.
        Box(
            modifier = modifier
                .clip(CircleShape)
                .background(AlefColors.brandPrimary.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = member.initials,
                color = AlefColors.brandPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}

/**
 * Card for one SimilarityEntry, showing both members, the distance and a label whose colours
 * follow entry.label.
 */
@Composable
private fun ComparisonCard(entry: SimilarityEntry) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AlefColors.surfaceElevated),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(AlefSpacing.md)
        ) {
            // Member pair with avatars
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // memberA's avatar is at the left edge and memberB's at the right, with both names
                // stacked between them in the same A-then-B order.
                MemberAvatar(entry.memberA, modifier = Modifier.size(40.dp))
                Spacer(modifier = Modifier.width(AlefSpacing.sm))
                // weight(1f) gives the name column all remaining width, which pins the two fixed
                // 40 dp avatars to the row's edges.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = entry.memberA.name,
                        color = AlefColors.textPrimary,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = entry.memberB.name,
                        color = AlefColors.textPrimary,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(modifier = Modifier.width(AlefSpacing.sm))
                MemberAvatar(entry.memberB, modifier = Modifier.size(40.dp))
            }

            Spacer(modifier = Modifier.height(AlefSpacing.sm))

            // Semaphore block with label, distance, and label text
            val (bgColor, labelText, textColor) = when (entry.label) {
                // Each branch yields a 15%-alpha background tint, a localized label and the solid
                // text colour. Because the when is used as an expression, it must cover every
                // label value, so adding a label means adding a branch here.
                SimilarityLabel.SIMILAR -> Triple(
                    AlefColors.success.copy(alpha = 0.15f),
                    stringResource(R.string.family_similarity_similar),
                    AlefColors.success
                )

                SimilarityLabel.DISSIMILAR -> Triple(
                    AlefColors.error.copy(alpha = 0.15f),
                    stringResource(R.string.family_similarity_dissimilar),
                    AlefColors.error
                )

                SimilarityLabel.UNKNOWN -> Triple(
                    AlefColors.warning.copy(alpha = 0.15f),
                    stringResource(R.string.family_similarity_unknown),
                    AlefColors.warning
                )
            }

            // SpaceBetween spreads the three texts across the tinted block: the caption at the
            // start, the number in the middle and the label at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(bgColor)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Distancia coseno",
                    color = AlefColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
                // The distance is rounded to three decimals using the default locale, so 0.4567
                // shows as "0.457", or "0,457" in locales that use a comma.
                Text(
                    text = String.format("%.3f", entry.distance),
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = labelText,
                    color = textColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

/**
 * Legend entry made of a 12 dp coloured dot followed by its label.
 */
@Composable
private fun ColorLegend(label: String, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(12.dp)
                .clip(CircleShape)
                .background(color)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = label,
            color = AlefColors.textSecondary,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
