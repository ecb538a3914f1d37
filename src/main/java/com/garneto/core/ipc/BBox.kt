/*
 * Immutable four-float value that compares by content, as a data class.
 */
package com.garneto.core.ipc

data class BBox(val x: Float, val y: Float, val w: Float, val h: Float)
