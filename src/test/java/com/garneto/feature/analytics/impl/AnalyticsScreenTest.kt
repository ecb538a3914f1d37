/*
 * Checks the KPIs of AnalyticsViewModel and the period chips of AnalyticsScreen over in-memory
 * Room databases filled with detection events of chosen ages. Each event's timestamp is set in
 * whole hours back from the current clock, so the period it falls into follows from its age. The
 * view model is built after the data is inserted. It is then read through the await helper, which
 * idles the main looper until a flow reaches the expected value.
 */
package com.garneto.feature.analytics.impl

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.AlefDatabase
import com.garneto.core.database.CameraDatabase
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.database.entity.CameraEntity
import com.garneto.core.database.entity.DetectionEvent
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.security.TokenStorage
import com.garneto.testing.ComposeActivityRule
import android.os.Looper
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsScreenTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val alef = Room.inMemoryDatabaseBuilder(context, AlefDatabase::class.java).build()
    private val profiles = DatabaseModule.provideProfileDao(Room.inMemoryDatabaseBuilder(context, ProfileDatabase::class.java).build())
    private val cameras = DatabaseModule.provideCameraDao(Room.inMemoryDatabaseBuilder(context, CameraDatabase::class.java).build())
    private val events = DatabaseModule.provideDetectionEventDao(alef)
    private val hour = 3_600_000L

    private fun event(id: String, ageHours: Long, camera: String = "c1", member: String? = null, confidence: Float = 0.9f, flagged: Boolean = false) =
        DetectionEvent(id, member, camera.hashCode().toString(), "t1", null, "", confidence, null, System.currentTimeMillis() - ageHours * hour, null, flagged)

    private fun viewModel(): AnalyticsViewModel {
        // Stores profile p1 before the view model is built, and the cameras inserted in kpiRules
        // belong to it.
        runBlocking { profiles.insert(ProfileEntity("p1", "Casa", "FAMILY", "HOGAR", null, 0.0, 0.0, 200, "STANDARD", null, null, null, null, null,
            false, true, true, false, false, true, "HD", 0, null, true)) }
        // Tenant t1 is the tenant every event is stored under.
        return AnalyticsViewModel(cameras, events, profiles, TokenStorage(context).apply { tenantId = "t1" })
    }

    /** The view model collects on the main looper: idle it until the flow holds what [ok] wants. */
    private fun <T> StateFlow<T>.await(ok: (T) -> Boolean): T {
        // Polls every 10 ms for up to 5 s, then returns whatever value the flow holds, so the
        // caller's assertion reports it.
        val end = System.currentTimeMillis() + 5_000
        while (!ok(value) && System.currentTimeMillis() < end) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        return value
    }

    @Test fun kpisFollowTheSelectedPeriod() {
        // The expected totals 3, 5 and 7 mean Hoy counts the events 1 to 3 h old, Semana adds
        // those 70 and 80 h old, and Mes counts all seven.
        runBlocking { events.insertAll(listOf(1L, 2, 3, 70, 80, 400, 500).mapIndexed { i, age -> event("e$i", age) }) }
        val vm = viewModel()
        compose.setContent { AnalyticsScreen(onBack = {}, viewModel = vm) }
        for ((chip, total) in listOf("Hoy" to "3", "Semana" to "5", "Mes" to "7")) {
            compose.onNodeWithText(chip).performClick()
            // waitUntil keeps the composition advancing until some node shows the expected total.
            compose.waitUntil(5_000) { compose.onAllNodesWithText(total).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test fun kpiRules() {
        runBlocking {
            DatabaseModule.provideFamilyMemberDao(alef).insert(FamilyMember("m1", "p1", null, "Ana", "CHILD", embedding = null, createdAt = 1))
            events.insertAll(listOf(
                event("a", 1, confidence = 0.915f), event("b", 2, camera = "c2", member = "m1", confidence = 0.8f),
                event("c", 3, camera = "c2", member = "m1", confidence = 0.1f, flagged = true), event("old", 30),
            ))
            listOf("c1" to "Puerta", "c2" to "Patio").forEach { (id, name) ->
                cameras.insert(CameraEntity(id, "p1", name, null, null, null, "1080p", 15, false, null, true, "HIGH", true, 1, null))
            }
        }
        val vm = viewModel()
        // Only the three recent events count toward the default period, and old, 30 h back, is
        // left out.
        assertEquals(3, vm.totalDetections.await { it == 3 })
        // distinct cameras; flagged events are alerts and stay out of the confidence (91 + 80) / 2
        assertEquals(listOf(2, 1, 85), listOf(vm.uniqueDetections.value, vm.alertsSent.value, vm.reportsConfidence.value))
        // The two events with member m1 count as Miembro, and the one without a member counts as
        // Desconocido.
        assertEquals(listOf("Miembro" to 2f, "Desconocido" to 1f), vm.typeBreakdown.value)
        // Weekly buckets are labelled with Spanish weekday initials starting from Sunday.
        assertEquals(listOf("D", "L", "M", "X", "J", "V", "S"), vm.weeklyData.value.map { it.first })
        // The buckets together hold the three events counted in the default period.
        assertEquals(3f, vm.weeklyData.value.sumOf { it.second.toDouble() }.toFloat())
        // Cameras are ranked by event count, with Patio's two events ahead of Puerta's one, named
        // from the stored cameras.
        assertEquals(listOf(CameraLeaderboardEntry("Patio", 2), CameraLeaderboardEntry("Puerta", 1)), vm.cameraLeaderboard.await { it.size == 2 })
    }

    @Test fun detectionsStoredAfterLoadingAreCounted() {
        runBlocking { events.insert(event("old", 1)) }
        val vm = viewModel()
        vm.totalDetections.await { it == 1 }
        // An event inserted after the view model has loaded still raises the total, so the count
        // follows the table rather than a single load.
        runBlocking { events.insert(event("new", 0)) }
        assertEquals(2, vm.totalDetections.await { it == 2 })
    }
}
