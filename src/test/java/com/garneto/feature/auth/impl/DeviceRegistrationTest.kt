/*
 * Tests device registration and invitation sharing against the in-process relay, through the view
 * models and screens a user meets. One device registers with the seed invitation and shares a QR
 * code, which is decoded from the bitmap and handed to a second device's AuthViewModel. A
 * registration whose profile cannot be stored must leave the earlier tenant and profile active.
 * The rules for scanned text and for sharing while offline are checked on the view models alone.
 * The connectivity shadow is set to online at construction and switched offline only where a test
 * does so.
 */
package com.garneto.feature.auth.impl

import android.content.Context
import android.database.sqlite.SQLiteFullException
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.di.NetworkModule
import com.garneto.core.network.repository.AuthRepositoryImpl
import com.garneto.core.network.repository.InvitationRepository
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.ComposeActivityRule
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val tokens = TokenStorage(context)
    private val deviceIds = DeviceIdProvider(context)
    private val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
    /**
     * The auth interceptor needs the API and the API needs the client: a local lateinit var,
     * filled by also, closes that loop inside run.
     */
    private val api: AlefApiService = run {
        lateinit var api: AlefApiService
        val client = NetworkModule.provideOkHttpClient(NetworkModule.provideAuthInterceptor(tokens) { api }, NetworkModule.provideLoggingInterceptor())
        NetworkModule.provideAlefApiService(NetworkModule.provideRetrofit(client, NetworkModule.provideJson())).also { api = it }
    }
    private val auth = AuthRepositoryImpl(api, tokens, SessionStorage(context), deviceIds, profiles)

    init {
        RelayServer.ensureStarted()
        val cm = context.getSystemService(ConnectivityManager::class.java)!! // a device that is online
        // The active network is given the internet capability, so code that checks connectivity
        // sees the device online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) })
    }

    /**
     * Builds the JSON text an invitation QR carries, and an expiresAt of 1 is long past.
     */
    private fun qr(code: String, expiresAt: Long = 0) = """{"code":"$code","owner_device_id":"seed","tenant_id":"t","expires_at":$expiresAt}"""
    /** Relay answers resume the view models on the main looper: run it until [done] holds. */
    private fun until(done: () -> Boolean) {
        repeat(200) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    @Test fun sharedInvitationQrAdmitsASecondDeviceToTheTenant() {
        // Registers the first device, whose tenant the second device must join.
        runBlocking { auth.registerWithInvitation("ALEF-SEED-0001", "Ana", "", "") }
        val tenant = tokens.tenantId
        val vm = DeviceSharingViewModel(InvitationRepository(api), context)
        compose.setContent { ShareDeviceScreen(onBack = {}, viewModel = vm) }
        // Waits until the shared invitation, with its code and QR bitmap, is ready.
        until { vm.uiState.value is DeviceSharingState.Success }
        val shared = vm.uiState.value as DeviceSharingState.Success
        compose.onNodeWithText("Código: ${shared.code}").assertExists()
        // Reads the 512 × 512 QR bitmap into ARGB ints for ZXing.
        val px = IntArray(512 * 512).also { shared.qrBitmap.getPixels(it, 0, 512, 0, 0, 512, 512) }
        // PURE_BARCODE tells ZXing the image holds only the code, so the decoder does not search
        // the image for it.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(512, 512, px))), mapOf(DecodeHintType.PURE_BARCODE to true)).text

        // A new device id makes the same storage act as the second device.
        deviceIds.reset() // the second device scans the code
        val joiner = AuthViewModel(auth)
        // Scanning leads to confirmation, and confirming registers with the scanned code.
        joiner.onQrScanned(text, "Luis")
        joiner.onConfirm("Luis")
        until { joiner.uiState.value == AuthUiState.Success }
        assertEquals(tenant, tokens.tenantId)
        // The joiner is in the owner's tenant but has its own device id, not the owner id from the
        // QR.
        assertNotEquals(shared.ownerDeviceId, tokens.deviceId)
    }

    @Test fun aRegistrationWhoseProfileIsNotStoredLeavesTheEarlierSessionInCharge() {
        runBlocking { auth.registerWithInvitation("ALEF-SEED-0001", "Ana", "", "") }
        val (tenant, profile) = tokens.tenantId to runBlocking { profiles.getActive()!!.id }
        // Delegates every call to the real DAO except insert, which fails as a full database
        // would.
        val failing = object : ProfileDao by profiles { override suspend fun insert(profile: ProfileEntity) = throw SQLiteFullException() }
        val result = runBlocking { AuthRepositoryImpl(api, tokens, SessionStorage(context), deviceIds, failing).registerWithInvitation("ALEF-SEED-0001", "Luis", "", "") }
        assertTrue(result is NetworkResult.Error)
        // The tenant and active profile are still the ones from before the failed attempt.
        assertEquals(tenant to profile, tokens.tenantId to runBlocking { profiles.getActive()?.id })
    }

    @Test fun scannedTextRules() {
        val vm = AuthViewModel(auth)
        vm.onQrScanned("hola", "p")
        // Text that is not an invitation is rejected with the invalid QR message.
        assertTrue((vm.uiState.value as AuthUiState.Error).message.startsWith("Código QR inválido"))
        vm.onBackFromError()
        vm.onQrScanned("hola", "p") // the same text is ignored until reset()
        assertEquals(AuthUiState.Scanning(), vm.uiState.value)
        // An invitation whose expiry has passed is refused with the expired message.
        vm.onQrScanned(qr("X", expiresAt = 1), "p")
        assertTrue((vm.uiState.value as AuthUiState.Error).message.startsWith("Esta invitación ha expirado"))
        vm.onQrScanned("{code: AB12 ,tenant_id:t1}", "p") // not JSON: the key:value reading
        // In the key:value reading, spaces around values are trimmed, a missing owner_device_id
        // becomes unknown and a missing expiry becomes 0.
        assertEquals(AuthUiState.Confirming("AB12", "unknown", "t1", 0), vm.uiState.value)
        vm.reset()
        // After reset the same text is accepted again.
        vm.onQrScanned("{code: AB12 ,tenant_id:t1}", "p")
        assertTrue(vm.uiState.value is AuthUiState.Confirming)
    }

    @Test fun offlineSharingIsReported() {
        // The default network is marked inactive, and no looper is idled before the assertion, so
        // the offline error must be set synchronously by generateInvitation.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val share = DeviceSharingViewModel(InvitationRepository(api), context)
        share.generateInvitation()
        assertTrue((share.uiState.value as DeviceSharingState.Error).message.startsWith("Sin conexión a internet"))
    }
}
