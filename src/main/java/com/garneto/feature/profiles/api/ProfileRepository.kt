package com.garneto.feature.profiles.api

import kotlinx.coroutines.flow.Flow

/**
 * Public contract for reading and updating the active profile.
 */
interface ProfileRepository {
    suspend fun getActiveProfile(): ProfileDto?
    fun observeActiveProfile(): Flow<ProfileDto?>
    /**
     * These flags are not in ProfileDto, so observeActiveProfile never reflects these settings.
     */
    suspend fun setBiometric(enabled: Boolean)
    suspend fun setNotifications(enabled: Boolean)
    suspend fun updateProfile(profile: ProfileDto)
}
