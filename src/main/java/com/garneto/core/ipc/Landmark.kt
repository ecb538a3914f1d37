/*
 * An immutable pair of float coordinates with data class value equality.
 */
package com.garneto.core.ipc

data class Landmark(val x: Float, val y: Float)
