/*
 * Describes one glyph as three separate straight strokes in unit-square coordinates, given both as
 * a drawable Path and as the matching list of vector path nodes.
 */
package com.garneto.core.designsystem.splash

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.PathNode

object AlephVectorPath {
    /**
     * This is close to the summed stroke lengths. The two diagonals are about 0.76 each (dx 0.3,
     * dy 0.7), and adding the 0.6 vertical gives about 2.12.
     */
    const val ESTIMATED_LENGTH = 2.1f

    fun createPath(): Path = Path().apply {
        moveTo(0.65f, 0.15f)
        lineTo(0.35f, 0.85f)
        moveTo(0.55f, 0.85f)
        lineTo(0.25f, 0.15f)
        moveTo(0.45f, 0.2f)
        lineTo(0.45f, 0.8f)
    }

    fun getPathNodes(): List<PathNode> = listOf(
        PathNode.MoveTo(0.65f, 0.15f),
        PathNode.LineTo(0.35f, 0.85f),
        PathNode.MoveTo(0.55f, 0.85f),
        PathNode.LineTo(0.25f, 0.15f),
        PathNode.MoveTo(0.45f, 0.2f),
        PathNode.LineTo(0.45f, 0.8f),
    )
}
