/*
 * Immutable snapshot of resource use and inference rate, carried in Msg's stats field.
 */
package com.garneto.core.ipc

data class SystemStats(
    val cpu: Float,
    val gpu: Float,
    val rssMb: Int,      // resident memory
    val infersPerSec: Float
)
