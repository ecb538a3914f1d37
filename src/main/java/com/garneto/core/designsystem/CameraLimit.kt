/*
 * Wraps an Int limit in a value class ordered by its number, with Unlimited as Int.MAX_VALUE.
 */
package com.garneto.core.designsystem

@JvmInline
value class CameraLimit(val value: Int) : Comparable<CameraLimit> {
    companion object {
        val Unlimited = CameraLimit(Int.MAX_VALUE)
    }

    override fun compareTo(other: CameraLimit): Int =
        value.compareTo(other.value)
}
