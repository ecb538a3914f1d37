/*
 * Tells Hilt to supply ProfileRepositoryImpl wherever ProfileRepository is injected, across the
 * whole application.
 */
package com.garneto.feature.profiles.impl.di

import com.garneto.feature.profiles.api.ProfileRepository
import com.garneto.feature.profiles.impl.ProfileRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ProfilesModule {

    /**
     * With singleton scope, every injection site shares one instance for the application's
     * lifetime.
     */
    @Binds
    @Singleton
    abstract fun bindProfileRepository(
        impl: ProfileRepositoryImpl
    ): ProfileRepository
}
