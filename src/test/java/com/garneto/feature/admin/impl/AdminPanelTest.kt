/*
 * Drives the admin panel's vetado view model and screen against the in-process relay, reaching the
 * databases through DatabaseModule as the app does. Before each test the Room singletons are
 * cleared by reflection, then the relay is started and the device is registered, because the view
 * models open those databases and call the relay. The until helper pumps the main looper, where
 * the view models receive relay answers, until a condition holds.
 */
package com.garneto.feature.admin.impl

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.AlefDatabase
import com.garneto.core.database.CameraDatabase
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.di.NetworkModule
import com.garneto.core.network.repository.AdminVetadoRepositoryImpl
import com.garneto.core.network.repository.AuthRepositoryImpl
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.ComposeActivityRule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdminPanelTest {
    /**
     * Order 0 makes this rule the outer one, so it wraps the compose rule below.
     */
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val tokens = TokenStorage(context)
    private val json = NetworkModule.provideJson()
    private lateinit var api: AlefApiService
    private val client: OkHttpClient =
        NetworkModule.provideOkHttpClient(NetworkModule.provideAuthInterceptor(tokens) { api }, NetworkModule.provideLoggingInterceptor())
    /**
     * lazy, so the Alef database is opened only after setUp has cleared any instance left by an
     * earlier test.
     */
    private val alef by lazy { DatabaseModule.provideAlefDatabase(context) }

    // The database singletons outlive a test in Robolectric's sandbox; each test starts without one.
    @Before fun setUp() {
        for (c in listOf(AlefDatabase::class.java, CameraDatabase::class.java, ProfileDatabase::class.java)) {
            // Each database class keeps its singleton in a static INSTANCE field, which is closed
            // before being set to null so its connection is released.
            val f = c.getDeclaredField("INSTANCE").apply { isAccessible = true }
            (f.get(null) as RoomDatabase?)?.close()
            f.set(null, null)
        }
        // The admin endpoints go out with the device's session too: register with the seed invitation.
        RelayServer.ensureStarted()
        // api is assigned before any request goes out, since the auth interceptor reads it through
        // the lambda given above.
        api = NetworkModule.provideAlefApiService(NetworkModule.provideRetrofit(client, json))
        val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
        runBlocking { AuthRepositoryImpl(api, tokens, SessionStorage(context), DeviceIdProvider(context), profiles).registerWithInvitation("ALEF-SEED-0001", "admin", "", "") }
    }

    private fun adminViewModel() = AdminViewModel(context, DatabaseModule.provideFamilyMemberDao(alef), DatabaseModule.provideReporteDao(alef), DatabaseModule.provideReputationDao(alef),
        DatabaseModule.provideCameraDao(DatabaseModule.provideCameraDatabase(context)), DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context)))
    /**
     * Each call builds a new repository over this test's tokens and client.
     */
    private fun vetadosViewModel() = AdminVetadosViewModel(AdminVetadoRepositoryImpl(tokens, client, json), tokens)
    /** Relay answers resume the view models on the main looper: run it until [done] holds. */
    private fun until(done: () -> Boolean) {
        // Up to 200 rounds of 50 ms, about 10 s, before the test fails.
        repeat(200) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    @Test fun vetadosNeedTheAdminTokenAndAWholeForm() {
        tokens.adminToken = "not-the-admin-token"
        val vm = vetadosViewModel()
        // With a wrong admin token the list load ends with an error and loading turned off.
        until { !vm.uiState.value.isLoading && vm.uiState.value.error != null } // the relay refuses the list
        // The age entry 12345 ends as 123, and priority 15 ends as 10.
        vm.updateFormField("age", "12345")
        vm.updatePriority(15)
        vm.submitVetado() // no name and no photo: nothing is sent
        with(vm.uiState.value) { assertEquals("123", formState.age); assertEquals(10, formState.priority); assertFalse(isSubmitting) }
        // Hiding the upload sheet resets the form to its default state.
        vm.hideUploadSheet()
        assertEquals(VetadoFormState(), vm.uiState.value.formState)

        // Without any admin token, the Vetados tab shows the prompt for one.
        tokens.adminToken = null
        compose.setContent { AdminPanelScreen(onBack = {}, viewModel = adminViewModel(), vetadosViewModel = vetadosViewModel()) }
        compose.onNodeWithText("Vetados").performClick()
        compose.onNodeWithText("Se necesita un token de administrador").assertExists()
    }
}
