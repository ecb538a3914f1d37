/*
 * Prefers firstMemberId over activeProfileId and returns null only when both are null.
 */
package com.garneto.app.navigation.settings

internal suspend fun resolveProfileId(activeProfileId: String?, firstMemberId: String?): String? {
    return firstMemberId ?: activeProfileId
}
