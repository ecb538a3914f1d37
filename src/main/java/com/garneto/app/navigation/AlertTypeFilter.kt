/*
 * Alert categories; ALL sits alongside the specific types, so it can mean no filtering.
 */
package com.garneto.app.navigation

enum class AlertTypeFilter {
    ALL, URGENT, FAMILY, BANNED, COMMUNITY, SYSTEM,
}
