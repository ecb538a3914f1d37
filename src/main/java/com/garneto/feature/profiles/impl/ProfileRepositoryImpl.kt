/*
 * Reads the active profile from the DAO's flow, maps each stored entity to the public DTO, and
 * writes name and tier edits back through the DAO. The biometric and notification switches skip
 * the database and go to token storage, so updateProfile never changes them.
 */
package com.garneto.feature.profiles.impl

import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.security.TokenStorage
import com.garneto.feature.profiles.api.ProfileDto
import com.garneto.feature.profiles.api.ProfileRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class ProfileRepositoryImpl @Inject constructor(
    private val profileDao: ProfileDao,
    private val tokenStorage: TokenStorage,
) : ProfileRepository {

    /**
     * If no stored row has the DTO's id, the call returns without doing anything.
     */
    override suspend fun updateProfile(profile: ProfileDto) {
        // Only name, tier and update time change; all other stored fields are kept
        val existing = profileDao.getById(profile.id) ?: return
        profileDao.update(existing.copy(name = profile.name, tier = profile.tier, updatedAt = System.currentTimeMillis()))
    }

    /**
     * The DTO gets only id, name, tier and createdAt; updatedAt is not passed on.
     */
    private fun ProfileEntity.toDto() = ProfileDto(
        id = id,
        name = name,
        tier = tier,
        createdAt = createdAt,
    )

    /**
     * Takes a single snapshot from the same flow that observeActiveProfile maps.
     */
    override suspend fun getActiveProfile(): ProfileDto? =
        profileDao.getActiveFlow().first()?.toDto()

    override fun observeActiveProfile(): Flow<ProfileDto?> =
        profileDao.getActiveFlow().map { it?.toDto() }

    override suspend fun setBiometric(enabled: Boolean) {
        tokenStorage.biometricEnabled = enabled
    }

    override suspend fun setNotifications(enabled: Boolean) {
        tokenStorage.notificationsEnabled = enabled
    }
}
