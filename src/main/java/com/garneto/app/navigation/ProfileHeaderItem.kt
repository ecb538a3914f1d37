/*
 * Builds a profile header for a lazy list from fixed values and Compose State holders. Each
 * State's value is read inside invoke, so the header recomposes when the profile or any of the
 * three counts changes. Tapping the header navigates to the family route.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.designsystem.ProfileHeader
import com.garneto.core.designsystem.ProfileTier

internal class ProfileHeaderItem(
    private val initials: String,
    private val tier: ProfileTier,
    private val tierColor: Color,
    private val profileState: State<ProfileEntity?>,
    private val cameraCountState: State<Int>,
    private val alertCountState: State<Int>,
    private val memberCountState: State<Int>,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        ProfileHeader(
            name = profileState.value?.name ?: "Usuario",
            email = profileState.value?.address ?: "",
            avatarInitials = initials,
            tierLabel = tier.name,
            tierColor = tierColor,
            cameraCount = cameraCountState.value,
            alertCount = alertCountState.value,
            memberCount = memberCountState.value,
            onClick = { navController.navigate(Screen.Family.route) }
        )
    }
}
