/*
 * Geometry kinds a zone may take: circle, polygon or single point.
 */
package com.garneto.core.model

enum class ZoneShape {
    CIRCLE,
    POLYGON,
    POINT
}
