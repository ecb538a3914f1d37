package com.garneto.feature.reports.impl

import android.content.Context
import com.garneto.app.AppParts
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.entity.Contrato
import com.garneto.core.designsystem.R
import android.os.Looper
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.network.di.NetworkModule
import com.garneto.core.network.repository.RelayRepositoryImpl
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.TokenStorage
import java.io.IOException
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import com.garneto.testing.ComposeActivityRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportFlowTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test fun reportBehindTheContractGateIsStoredAndSubmittedToTheRelay() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val app = AppParts(context).register()
        val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
        val contratos = DatabaseModule.provideContratoDao(app.db)
        val reportes = DatabaseModule.provideReporteDao(app.db)
        // The terms the registered profile accepted: its report rows anchor to this contract.
        runBlocking { contratos.insert(Contrato("k1", true, true, "h", acceptedAt = 1, profileId = profiles.getActive()!!.id)) }
        val model = ReporteViewModel_Factory.newInstance(reportes, profiles, app.relay, app.deviceIdProvider, contratos)
        var accepted = false
        compose.setContent { ReportFlowScreen(hasAcceptedContract = false, onContractAccepted = { accepted = true }, model = model) }

        compose.onNodeWithText("Acepto los términos y condiciones").performClick()
        compose.onNodeWithText("Acepto la política de privacidad").performClick()
        compose.onNodeWithText("Continuar").performClick()
        compose.onNodeWithText(context.getString(R.string.report_type_vehicle)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Auto sin placas")
        compose.onNodeWithText(context.getString(R.string.action_submit_report)).performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.waitForIdle(); model.submitState.value is ReporteViewModel.SubmitState.Success }

        assertTrue(accepted)
        val success = model.submitState.value as ReporteViewModel.SubmitState.Success
        assertNull(success.warning)
        val row = runBlocking { reportes.getById(success.reporteId)!! }
        assertEquals(listOf("k1", "vehicle", "Auto sin placas"), listOf(row.contratoId, row.essentia, row.forma))
        assertNotNull(row.syncedAt) // the relay's server_ts
    }

    @Test fun withoutAProfileNothingIsStoredAndAnUnreachableRelayKeepsTheRowForRetry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = AppParts(context).db
        val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
        val reportes = DatabaseModule.provideReporteDao(db)
        val down = OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()
        val api = NetworkModule.provideAlefApiService(NetworkModule.provideRetrofit(down, NetworkModule.provideJson()))
        val ids = DeviceIdProvider(context)
        val model = ReporteViewModel_Factory.newInstance(reportes, profiles, RelayRepositoryImpl(api, TokenStorage(context), ids), ids,
            DatabaseModule.provideContratoDao(db))

        assertEquals(ReporteViewModel.SubmitState.Error("No hay perfil activo"), submitted(model, ReportType.FACE))
        runBlocking {
            profiles.insert(ProfileEntity("p1", "Casa", "FAMILY", "HOGAR", null, 0.0, 0.0, 200, "STANDARD", null, null, null,
                null, null, false, true, true, false, false, true, "HD", 1, null, true))
            DatabaseModule.provideContratoDao(db).insert(Contrato("k1", true, true, "h", acceptedAt = 1, profileId = "p1"))
        }
        val kept = submitted(model, ReportType.PACKAGE) as ReporteViewModel.SubmitState.Success
        assertEquals("Guardado local — sin conexión", kept.warning)
        assertEquals(listOf(kept.reporteId to "package"), runBlocking { reportes.getUnsynced() }.map { it.id to it.essentia })
    }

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
