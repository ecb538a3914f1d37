/*
 * Prefers the observed tier and falls back to the computed one when it is null.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.designsystem.ProfileTier

internal suspend fun resolveCurrentTier(observed: ProfileTier?, computed: ProfileTier): ProfileTier {
    return observed ?: computed
}
