/*
 * Checks that the camera grid shows a card for each camera in the camera table and reports the
 * tapped card's camera id through onCameraClick. Two camera rows are stored in an in-memory Room
 * database before the screen is composed, and the view model reads them from there.
 */
package com.garneto.feature.camera.impl

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.CameraDatabase
import com.garneto.core.database.entity.CameraEntity
import com.garneto.testing.ComposeActivityRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraGridScreenTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test fun everyCameraIsACardThatOpensItsDetail() {
        // The in-memory database lives only for this test, so the two inserted rows are the only
        // cameras the grid can show.
        val dao = DatabaseModule.provideCameraDao(Room.inMemoryDatabaseBuilder(context, CameraDatabase::class.java).build())
        runBlocking {
            dao.insert(CameraEntity("c1", "p1", "Entrada", null, null, null, "1080p", 15, false, null, true, "HIGH", true, 1, null))
            dao.insert(CameraEntity("c2", "p1", "Patio", null, null, null, "1080p", 15, false, null, true, "HIGH", false, 2, null))
        }
        var opened: String? = null
        compose.setContent { CameraGridScreen(onCameraClick = { opened = it }, viewModel = CameraGridViewModel(dao)) }
        // The test waits for "Patio", the second row inserted, so the list has loaded before a
        // card is clicked.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Patio").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Entrada").performClick()
        // The callback receives the id of the clicked row: "Entrada" was stored under "c1".
        assertEquals("c1", opened)
    }
}
