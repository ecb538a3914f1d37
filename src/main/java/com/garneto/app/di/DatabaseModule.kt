/*
 * Tells Hilt how to build the app-wide storage objects: three databases, the DAOs read from them,
 * and a preferences manager. Each database is created from the application context through its own
 * getInstance call. Every DAO provider takes one database as a parameter, so Hilt builds that
 * database first and then asks it for the DAO. CameraDao comes from CameraDatabase, ProfileDao
 * from ProfileDatabase, and all other DAOs from AlefDatabase. Because the module is installed in
 * SingletonComponent and every provider is @Singleton, Hilt keeps one instance of each for the
 * whole application.
 */
package com.garneto.app.di

import android.content.Context
import com.garneto.app.data.PreferencesManager
import com.garneto.core.database.AlefDatabase
import com.garneto.core.database.CameraDatabase
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.database.dao.AlertDao
import com.garneto.core.database.dao.BiometricDao
import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.dao.CommunityAlertDao
import com.garneto.core.database.dao.ContratoDao
import com.garneto.core.database.dao.ConversationDao
import com.garneto.core.database.dao.DetectionEventDao
import com.garneto.core.database.dao.DistributedMissingPersonDao
import com.garneto.core.database.dao.FaceCaptureDao
import com.garneto.core.database.dao.FamilyMemberDao
import com.garneto.core.database.dao.GeofenceDao
import com.garneto.core.database.dao.InvoiceDao
import com.garneto.core.database.dao.ItineraryDao
import com.garneto.core.database.dao.MemberPresenceDao
import com.garneto.core.database.dao.PaymentMethodDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.dao.ReporteDao
import com.garneto.core.database.dao.ReputationDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Kept as a stateless object; every provider depends only on its parameters.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAlefDatabase(@ApplicationContext context: Context): AlefDatabase {
        return AlefDatabase.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideAlertDao(database: AlefDatabase): AlertDao {
        return database.alertDao()
    }

    @Provides
    @Singleton
    fun provideBiometricDao(database: AlefDatabase): BiometricDao {
        return database.biometricDao()
    }

    @Provides
    @Singleton
    fun provideCameraDao(database: CameraDatabase): CameraDao {
        return database.cameraDao()
    }

    @Provides
    @Singleton
    fun provideCameraDatabase(@ApplicationContext context: Context): CameraDatabase {
        return CameraDatabase.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideCommunityAlertDao(database: AlefDatabase): CommunityAlertDao {
        return database.communityAlertDao()
    }

    @Provides
    @Singleton
    fun provideContratoDao(database: AlefDatabase): ContratoDao {
        return database.contratoDao()
    }

    @Provides
    @Singleton
    fun provideConversationDao(database: AlefDatabase): ConversationDao {
        return database.conversationDao()
    }

    @Provides
    @Singleton
    fun provideDetectionEventDao(database: AlefDatabase): DetectionEventDao {
        return database.detectionEventDao()
    }

    @Provides
    @Singleton
    fun provideDistributedMissingPersonDao(database: AlefDatabase): com.garneto.core.database.dao.DistributedMissingPersonDao {
        return database.distributedMissingPersonDao()
    }

    @Provides
    @Singleton
    fun provideFaceCaptureDao(database: AlefDatabase): FaceCaptureDao {
        return database.faceCaptureDao()
    }

    @Provides
    @Singleton
    fun provideFamilyMemberDao(database: AlefDatabase): FamilyMemberDao {
        return database.familyMemberDao()
    }

    @Provides
    @Singleton
    fun provideGeofenceDao(database: AlefDatabase): GeofenceDao {
        return database.geofenceDao()
    }

    @Provides
    @Singleton
    fun provideInvoiceDao(database: AlefDatabase): InvoiceDao {
        return database.invoiceDao()
    }

    @Provides
    @Singleton
    fun provideItineraryDao(database: AlefDatabase): ItineraryDao {
        return database.itineraryDao()
    }

    @Provides
    @Singleton
    fun provideMemberPresenceDao(database: AlefDatabase): MemberPresenceDao {
        return database.memberPresenceDao()
    }

    @Provides
    @Singleton
    fun providePaymentMethodDao(database: AlefDatabase): PaymentMethodDao {
        return database.paymentMethodDao()
    }

    @Provides
    @Singleton
    fun providePreferencesManager(@ApplicationContext context: Context): PreferencesManager {
        return PreferencesManager(context)
    }

    @Provides
    @Singleton
    fun provideProfileDao(database: ProfileDatabase): ProfileDao {
        return database.profileDao()
    }

    @Provides
    @Singleton
    fun provideProfileDatabase(@ApplicationContext context: Context): ProfileDatabase {
        return ProfileDatabase.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideReporteDao(database: AlefDatabase): ReporteDao {
        return database.reporteDao()
    }

    @Provides
    @Singleton
    fun provideReputationDao(database: AlefDatabase): ReputationDao {
        return database.reputationDao()
    }
}
