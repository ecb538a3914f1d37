/*
 * Checks the design system's resources and a few home widgets under Robolectric. The first test
 * walks checked-in R classes by reflection and requires every int field to name its own resource,
 * and every design system string to be non-blank. The other tests compose widgets inside
 * AlefTheme, look for the texts those widgets resolve and measure a glowing StatusDot. The
 * ComposeActivityRule is ordered to apply before the compose rule.
 */
package com.garneto.core.designsystem

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.garneto.core.designsystem.theme.AlefTheme
import com.garneto.testing.ComposeActivityRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DesignSystemStringsTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test fun checkedInRIdsPointAtTheirOwnResources() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        // Covers the design system's string ids plus every nested class declared in the app's R.
        val classes = listOf(R.string::class.java) + com.garneto.app.R::class.java.declaredClasses
        // Only primitive int fields are checked; int array fields are skipped.
        for (c in classes) for (f in c.declaredFields.filter { it.type == Int::class.javaPrimitiveType }) {
            val id = f.getInt(null)
            // Resource entry names may contain dots while field names use underscores, so dots are
            // replaced before comparing; an entry a.b must sit in a field named a_b.
            assertEquals(f.name, res.getResourceEntryName(id).replace('.', '_'))
            // The field name is used as the assertion message, so a blank string is reported by
            // its name.
            if (c == R.string::class.java) assertTrue(f.name, res.getString(id).isNotBlank())
        }
    }

    @Test fun homeWidgetsShowResolvedSpanishTexts() {
        compose.setContent {
            AlefTheme {
                Column {
                    ScreenHeader(greeting = "Hola", connectionStatus = ConnectionStatus.CONNECTING)
                    MiniCameraCard(MiniCameraData("c1", "Entrada", CameraStatus.OFFLINE, 3, onClick = {}))
                    CameraPreviewCard(name = "Patio", status = Status.SECURE, detectionCount = 0, onClick = {})
                }
            }
        }
        // Only "Hola" is passed in as text; every other text has to be resolved from the statuses
        // and counts given, such as the count 3 shown as "3 detecciones".
        listOf("Hola", "Conectando", "Sin conexión", "Cámara sin conexión", "3 detecciones", "Cámara")
            .forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test fun aGlowingStatusDotShowsItsGlowAroundTheDot() {
        // The tagged Box wraps the dot, so its width is the 8 dp dot plus a 3 dp ring on each
        // side: 8 + 3 + 3 = 14.
        compose.setContent { Box(Modifier.testTag("dot")) { StatusDot(Status.SECURE, showGlow = true) } }
        compose.onNodeWithTag("dot").assertWidthIsEqualTo(14.dp) // the 8 dp dot and a 3 dp ring
    }
}
