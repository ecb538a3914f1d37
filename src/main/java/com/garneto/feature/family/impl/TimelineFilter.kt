/*
 * Choices for narrowing the timeline by detection time or by member match.
 */
package com.garneto.feature.family.impl

enum class TimelineFilter {
    ALL,
    TODAY,
    THIS_WEEK,
    FAMILY_MEMBERS,
    UNKNOWN
}
