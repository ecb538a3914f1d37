/*
 * Modifier extensions that control how cards, headings and focusable elements appear to
 * accessibility services. asAlefCard merges a card's children into one semantics node that carries
 * a description, role, state and an optional labelled click action. asAlefTappableCard layers a
 * real clickable over that node, using one interaction source and no ripple. The other helpers
 * wrap focusable, mark headings, or merge children without adding any properties.
 */
package com.garneto.core.designsystem.a11y

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

/**
 * Passes both arguments unchanged to focusable, so enabled = false leaves the element unfocusable.
 */
fun Modifier.aleiFocusable(
    interactionSource: MutableInteractionSource,
    enabled: Boolean = true
): Modifier = this.focusable(
    enabled = enabled,
    interactionSource = interactionSource
)

@Composable
fun Modifier.asAlefCard(
    description: String,
    onClickLabel: String? = null,
    onClickAction: (() -> Unit)? = null,
    role: Role? = Role.Button,
    stateDescription: String? = null,
    customActions: List<CustomAccessibilityAction> = emptyList()
): Modifier =
    semantics(mergeDescendants = true) {
        contentDescription = description
        role?.let { this.role = it }
        stateDescription?.let { this.stateDescription = it }
        // The labelled click action is exposed only when both the label and the action are given;
        // if either is null, the card has no such action. The lambda returns true to report the
        // click as handled.
        if (onClickLabel != null && onClickAction != null) {
            onClick(
                label = onClickLabel,
                action = { onClickAction(); true }
            )
        }
        // An empty list sets nothing, so the node gets no customActions property at all.
        if (customActions.isNotEmpty()) {
            this.customActions = customActions
        }
    }

@Composable
fun Modifier.asAlefHeading(): Modifier =
    semantics(mergeDescendants = false) {
        // mergeDescendants = false puts the heading flag on this node without absorbing its
        // children's semantics.
        heading()
    }

/**
 * Clicks get semantics both from asAlefCard, which adds the label, and from clickable; indication
 * = null shows no visual press feedback.
 */
@Composable
fun Modifier.asAlefTappableCard(
    description: String,
    onClick: () -> Unit,
    onClickLabel: String? = "Abrir",
    role: Role? = Role.Button,
    stateDescription: String? = null,
    customActions: List<CustomAccessibilityAction> = emptyList(),
    source: MutableInteractionSource = remember {
        // Remembered so the same source survives recomposition when the caller does not supply
        // one.
        MutableInteractionSource()
    }
): Modifier =
    this
        .asAlefCard(
            description = description,
            onClickLabel = onClickLabel,
            onClickAction = onClick,
            role = role,
            stateDescription = stateDescription,
            customActions = customActions
        )
        .clickable(
            interactionSource = source,
            indication = null,
            onClick = onClick
        )

/**
 * Merges the children into one node and adds no properties of its own, so their semantics are read
 * out together.
 */
@Composable
fun Modifier.clearDescendantsSemantics(): Modifier =
    semantics(mergeDescendants = true) {}
