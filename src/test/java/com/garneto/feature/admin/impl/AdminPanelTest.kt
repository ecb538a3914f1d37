package com.garneto.feature.admin.impl

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.AlefDatabase
import com.garneto.core.database.CameraDatabase
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.database.entity.Contrato
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.database.entity.Reporte
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.di.NetworkModule
import com.garneto.core.network.repository.AdminVetadoRepositoryImpl
import com.garneto.core.network.repository.AuthRepositoryImpl
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.ComposeActivityRule
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdminPanelTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val tokens = TokenStorage(context)
    private val json = NetworkModule.provideJson()
    private lateinit var api: AlefApiService
    private val client: OkHttpClient =
        NetworkModule.provideOkHttpClient(NetworkModule.provideAuthInterceptor(tokens) { api }, NetworkModule.provideLoggingInterceptor())
    private val alef by lazy { DatabaseModule.provideAlefDatabase(context) }
    private val members by lazy { DatabaseModule.provideFamilyMemberDao(alef) }

    // The database singletons outlive a test in Robolectric's sandbox; each test starts without one.
    @Before fun setUp() {
        for (c in listOf(AlefDatabase::class.java, CameraDatabase::class.java, ProfileDatabase::class.java)) {
            val f = c.getDeclaredField("INSTANCE").apply { isAccessible = true }
            (f.get(null) as RoomDatabase?)?.close()
            f.set(null, null)
        }
        // The admin endpoints go out with the device's session too: register with the seed invitation, hold the admin token.
        RelayServer.ensureStarted()
        api = NetworkModule.provideAlefApiService(NetworkModule.provideRetrofit(client, json))
        val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
        runBlocking { AuthRepositoryImpl(api, tokens, SessionStorage(context), DeviceIdProvider(context), profiles).registerWithInvitation("ALEF-SEED-0001", "", "", "admin") }
        tokens.adminToken = "relay-admin-token"
    }

    private fun adminViewModel() = AdminViewModel(context, members, DatabaseModule.provideReporteDao(alef), DatabaseModule.provideReputationDao(alef),
        DatabaseModule.provideCameraDao(DatabaseModule.provideCameraDatabase(context)), DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context)))
    private fun vetadosViewModel() = AdminVetadosViewModel(AdminVetadoRepositoryImpl(tokens, client, json), tokens)
    /** Relay answers resume the view models on the main looper: run it until [done] holds. */
    private fun until(done: () -> Boolean) {
        repeat(200) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    @Test fun pendingMembersAreApprovedAndRejectedFromThePanel() {
        runBlocking {
            listOf("Ana" to "PENDING", "Beto" to "PENDING_APPROVAL", "Caro" to "FAMILY")
                .forEach { (name, type) -> members.insert(FamilyMember(name, "admin", null, name, type, embedding = null, createdAt = 0)) }
        }
        compose.setContent { AdminPanelScreen(onBack = {}, viewModel = adminViewModel(), vetadosViewModel = vetadosViewModel()) }
        compose.waitUntil { compose.onAllNodesWithText("✓").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Caro").assertDoesNotExist()
        compose.onAllNodesWithText("✓")[0].performClick() // Ana: the list is ordered by name
        compose.waitUntil { compose.onAllNodesWithText("✕").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("✕").performClick()
        compose.waitUntil { compose.onAllNodesWithText("No hay miembros pendientes de aprobación").fetchSemanticsNodes().size == 1 }
        assertEquals(listOf("FAMILY", "REJECTED", "FAMILY"), runBlocking { members.getByProfile("admin").map { it.type } })
    }

    @Test fun reportsAndTodaysStatsShowInTheirTabs() {
        val now = System.currentTimeMillis()
        fun report(id: String, vetado: Boolean, at: Long) = Reporte(id, "cam-00ab12", "c1", 0.0, 0.0, vetado, "face", "rostro", "", "", null, at)
        runBlocking {
            DatabaseModule.provideContratoDao(alef).insert(Contrato("c1", true, true, "h", acceptedAt = now, profileId = "admin"))
            DatabaseModule.provideReporteDao(alef).insertAll(listOf(report("r1", false, now), report("r2", true, now), report("r3", false, now - 3 * 86_400_000)))
        }
        val vm = adminViewModel()
        compose.setContent { AdminPanelScreen(onBack = {}, viewModel = vm, vetadosViewModel = vetadosViewModel()) }
        compose.onNodeWithText("Reportes").performClick()
        compose.waitUntil { compose.onAllNodesWithText("Cámara ab12").fetchSemanticsNodes().size == 3 }
        compose.onNodeWithText("Estadísticas").performClick()
        compose.onNodeWithText("Reportes: 2").assertExists()
        assertEquals(AdminStats(reportsToday = 2, approvedToday = 1, rejectedToday = 1, topCamera = "Cámara ab12"), vm.uiState.value.stats)
    }

    @Test fun vetadoIsUploadedAndDeactivatedOnTheRelay() {
        val vm = vetadosViewModel()
        val name = "Vetado ${System.nanoTime()}"
        vm.updateFormField("name", name)
        vm.setPhotoFromBytes(ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray())
        vm.submitVetado()
        until { vm.uiState.value.vetados.any { it.name == name } }
        assertTrue(vm.uiState.value.submitSuccess)
        val item = vm.uiState.value.vetados.single { it.name == name }
        assertTrue(item.isActive)
        vm.toggleVetadoStatus(item)
        until { !vm.uiState.value.vetados.single { it.name == name }.isActive }
        assertEquals(emptySet<String>(), vm.uiState.value.togglingIds)
    }

    @Test fun vetadosNeedTheAdminTokenAndAWholeForm() {
        tokens.adminToken = "not-the-admin-token"
        val vm = vetadosViewModel()
        until { !vm.uiState.value.isLoading && vm.uiState.value.error != null } // the relay refuses the list
        vm.updateFormField("age", "12345")
        vm.updatePriority(15)
        vm.submitVetado() // no name and no photo: nothing is sent
        with(vm.uiState.value) { assertEquals("123", formState.age); assertEquals(10, formState.priority); assertFalse(isSubmitting) }
        vm.hideUploadSheet()
        assertEquals(VetadoFormState(), vm.uiState.value.formState)

        tokens.adminToken = null
        compose.setContent { AdminPanelScreen(onBack = {}, viewModel = adminViewModel(), vetadosViewModel = vetadosViewModel()) }
        compose.onNodeWithText("Vetados").performClick()
        compose.onNodeWithText("Se necesita un token de administrador").assertExists()
    }
}
