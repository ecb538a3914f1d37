/*
 * Runs the community alert feed end to end against a relay stub. The network stack is built by
 * hand from the same NetworkModule providers the app uses. The device registers, two alerts are
 * posted to the relay, and a last known GPS location is faked. The screen then has to list and map
 * only the alert within 5 km, and store it in Room with a radius and expiry. A second part checks
 * that an alert that expires while the screen is open leaves the count once the main looper's
 * clock moves on by a minute.
 */
package com.garneto.feature.community.impl

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.room.Room
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.AlefDatabase
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.database.entity.CommunityAlert
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.di.NetworkModule
import com.garneto.core.network.dto.AlertRequest
import com.garneto.core.network.dto.LocationDto
import com.garneto.core.network.repository.AuthRepositoryImpl
import com.garneto.core.network.repository.RelayRepositoryImpl
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage
import com.garneto.feature.community.impl.viewmodel.CommunityViewModel
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.ComposeActivityRule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CommunityScreenTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    @Test fun nearbyAlertsFromTheRelayFeedAreListedAndMapped() {
        RelayServer.ensureStarted()
        val context: Context = compose.activity.application
        val tokens = TokenStorage(context)
        val ids = DeviceIdProvider(context)
        // The auth interceptor gets the API through a lambda because the API is built from the
        // client that holds the interceptor, so api is assigned only after the client exists.
        lateinit var api: AlefApiService
        val client = NetworkModule.provideOkHttpClient(NetworkModule.provideAuthInterceptor(tokens) { api }, NetworkModule.provideLoggingInterceptor())
        api = NetworkModule.provideAlefApiService(NetworkModule.provideRetrofit(client, NetworkModule.provideJson()))
        val relay = RelayRepositoryImpl(api, tokens, ids)
        val profiles = DatabaseModule.provideProfileDao(Room.inMemoryDatabaseBuilder(context, ProfileDatabase::class.java).build())
        // A reporting device near the viewer (about 1 km away) and one in another city.
        runBlocking {
            // Registering stores tokens in TokenStorage, so the relay calls that follow are
            // authorised; its result is asserted so a failed registration fails here, not later.
            assertTrue(AuthRepositoryImpl(api, tokens, SessionStorage(context), ids, profiles).registerWithInvitation("ALEF-SEED-0001", "", "", "") is NetworkResult.Success)
            // The first alert is at latitude 64.155, about 0.9 km north of the faked viewer at
            // 64.1466, which is inside the 5 km radius. The second, at 65.68, is about 170 km away
            // and must not be counted.
            for ((n, lat) in listOf(1 to 64.155, 2 to 65.68)) {
                assertTrue(relay.createAlert(AlertRequest("det-$n", "veto-$n", 0.9f, "cam-1", LocationDto(lat, -21.94), n.toLong())) is NetworkResult.Success)
            }
        }
        // Location permission and a last known GPS fix must be in place before the screen is
        // composed, since the nearby count is measured from that position.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = context.getSystemService(LocationManager::class.java)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 64.1466; longitude = -21.9426; time = 1 })

        val dao = DatabaseModule.provideCommunityAlertDao(Room.inMemoryDatabaseBuilder(context, AlefDatabase::class.java).build())
        val vm = CommunityViewModel(dao, relay)
        compose.setContent { CommunityScreen(viewModel = vm) }
        // Only the nearby alert counts: "1 alertas" means the far one was filtered out by
        // distance.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1 alertas en un radio de 5km").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("active").assertExists()
        // The osmdroid MapView is a classic View inside the Compose hierarchy, so it is found by
        // walking the window's views.
        val map = mapView(compose.activity.window.decorView)!!
        // Exactly one marker is drawn, and its title is the nearby alert's text.
        assertEquals(listOf("active"), map.overlays.filterIsInstance<Marker>().map { it.title })
        // stored with the feed's precision as radius, expiring a day after receipt
        val stored = runBlocking { dao.observeActive(0).first().single() }
        // An expiry 86,400,000 ms after syncedAt is exactly 24 hours.
        assertEquals(1000f to 86_400_000L, stored.radiusMeters to stored.expiresAt - stored.syncedAt!!)

        // An alert that expires while the screen stays open drops out at the next minute's query.
        val expiresAt = System.currentTimeMillis() + 2_000
        // This row sits at latitude 64.15, about 0.4 km from the viewer, so it counts as nearby
        // until it expires 2 seconds from now.
        runBlocking { dao.insertAll(listOf(CommunityAlert("brief", "r", 64.15, -21.94, 1000f, "brief", 1, expiresAt))) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("2 alertas en un radio de 5km").fetchSemanticsNodes().isNotEmpty() }
        // The real clock has to pass expiresAt before the next query, since expiry is compared
        // with System.currentTimeMillis; the extra 50 ms is a margin.
        Thread.sleep(maxOf(0, expiresAt - System.currentTimeMillis()) + 50)
        // Advancing the main looper by 60 seconds lets the screen's next periodic query run, and
        // that query no longer returns the expired row.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1 alertas en un radio de 5km").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Depth-first search over child views; it returns the first MapView found, or null if there is
     * none.
     */
    private fun mapView(v: View): MapView? =
        v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }
}
