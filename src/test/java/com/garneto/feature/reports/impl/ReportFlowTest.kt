/*
 * Checks how report submission behaves without a profile and with no relay connection. The view
 * model gets real DAOs and a relay client whose every request fails. With no profile, submit must
 * return an error and store nothing. Once a profile and an accepted contract exist, submit must
 * succeed with an offline warning and leave the report unsynced in the database for a later retry.
 */
package com.garneto.feature.reports.impl

import android.content.Context
import com.garneto.app.AppParts
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.entity.Contrato
import android.os.Looper
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.network.di.NetworkModule
import com.garneto.core.network.repository.RelayRepositoryImpl
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.TokenStorage
import java.io.IOException
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportFlowTest {
    @Test fun withoutAProfileNothingIsStoredAndAnUnreachableRelayKeepsTheRowForRetry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = AppParts(context).db
        val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
        val reportes = DatabaseModule.provideReporteDao(db)
        // Every request through this client throws an IOException before reaching the network,
        // which simulates a relay that cannot be reached.
        val down = OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()
        val api = NetworkModule.provideAlefApiService(NetworkModule.provideRetrofit(down, NetworkModule.provideJson()))
        val ids = DeviceIdProvider(context)
        val model = ReporteViewModel_Factory.newInstance(reportes, profiles, RelayRepositoryImpl(api, TokenStorage(context), ids), ids,
            DatabaseModule.provideContratoDao(db))

        // No profile has been inserted yet, so the first submission fails with an error.
        assertEquals(ReporteViewModel.SubmitState.Error("No hay perfil activo"), submitted(model, ReportType.FACE))
        runBlocking {
            profiles.insert(ProfileEntity("p1", "Casa", "FAMILY", "HOGAR", null, 0.0, 0.0, 200, "STANDARD", null, null, null,
                null, null, false, true, true, false, false, true, "HD", 1, null, true))
            // The profile and contract are stored before the second submission; the test does not
            // submit without the contract, so it does not show whether the contract is required.
            DatabaseModule.provideContratoDao(db).insert(Contrato("k1", true, true, "h", acceptedAt = 1, profileId = "p1"))
        }
        // Even with the relay unreachable, the result is Success, and it carries a warning instead
        // of an error.
        val kept = submitted(model, ReportType.PACKAGE) as ReporteViewModel.SubmitState.Success
        assertEquals("Guardado local — sin conexión", kept.warning)
        // The unsynced list holds just this report, with the report type stored in lower case as
        // its essentia.
        assertEquals(listOf(kept.reporteId to "package"), runBlocking { reportes.getUnsynced() }.map { it.id to it.essentia })
    }

    /**
     * Submits and then polls: each round runs the pending main-looper work, returns as soon as the
     * state leaves Submitting, and sleeps 10 ms. After 500 rounds, about 5 s of sleeping alone,
     * the test fails.
     */
    private fun submitted(model: ReporteViewModel, type: ReportType): ReporteViewModel.SubmitState {
        model.submit(type, "d")
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            model.submitState.value.takeIf { it !is ReporteViewModel.SubmitState.Submitting }?.let { return it }
            Thread.sleep(10)
        }
        error("still submitting")
    }
}
