/*
 * Plain coordinate pair whose data class gives it value equality.
 */
package com.garneto.core.model

data class LatLng(
    val latitude: Double,
    val longitude: Double,
)
