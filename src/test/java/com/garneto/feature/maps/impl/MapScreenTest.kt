/*
 * Checks that the map screen draws a marker only for community alerts that have not yet expired.
 * Two alerts are stored in an in-memory database, one valid for another minute and one that
 * expired a millisecond before the test's clock reading. The screen must report one active alert,
 * and the osmdroid view inside the composed window must hold a single marker with that alert's
 * text and latitude. mapView walks the window's views to find that osmdroid view.
 */
package com.garneto.feature.maps.impl

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.room.Room
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.AlefDatabase
import com.garneto.core.database.entity.CommunityAlert
import com.garneto.testing.ComposeActivityRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapScreenTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    @Test fun activeCommunityAlertsAreMarkersOnTheMap() {
        // The database is built on the activity's context and exists only for this test.
        val dao = DatabaseModule.provideCommunityAlertDao(Room.inMemoryDatabaseBuilder(compose.activity, AlefDatabase::class.java).build())
        val now = System.currentTimeMillis()
        runBlocking {
            dao.insert(CommunityAlert("a1", "dev", 19.43, -99.13, essentia = "Persona sospechosa", createdAt = now, expiresAt = now + 60_000))
            // expiresAt is one millisecond before now, so this alert is already expired when the
            // screen queries.
            dao.insert(CommunityAlert("a2", "dev", 19.44, -99.14, essentia = "Vencida", createdAt = now - 9, expiresAt = now - 1))
        }
        compose.setContent { MapScreen(onBackClick = {}, viewModel = MapViewModel(dao)) }
        // The count text confirms that the screen dropped the expired alert before the markers are
        // inspected.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("1 alertas activas").fetchSemanticsNodes().isNotEmpty() }
        val map = mapView(compose.activity.window.decorView)!!
        // The marker title is the alert's essentia text and its position is the stored latitude.
        assertEquals(listOf("Persona sospechosa" to 19.43), map.overlays.filterIsInstance<Marker>().map { it.title to it.position.latitude })
    }
}

/** The osmdroid view inside an AndroidView of the composed window. */
internal fun mapView(v: View): MapView? =
    v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }
