/*
 * Runs one RGBA frame through LocalFaceDetector while its native library is not loaded and checks
 * the frame it publishes on detections. The collector is subscribed before analyze runs so the
 * emitted frame cannot be missed. The image handed in must be closed by the detector.
 */
package com.garneto.core.vision

import androidx.test.core.app.ApplicationProvider
import com.garneto.testing.rgbaFrame
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalFaceDetectorTest {
    @Test fun withoutTheNativeLibraryAFrameBecomesBgrAndCarriesNoFaces() = runBlocking {
        val detector = LocalFaceDetector_Factory.newInstance(ApplicationProvider.getApplicationContext())
        // 2x2 RGBA frame as CameraX hands it to the analyzer, rows padded to 12 bytes
        val rgba = byteArrayOf(1, 2, 3, -1, 4, 5, 6, -1, 0, 0, 0, 0, 7, 8, 9, -1, 10, 11, 12, -1, 0, 0, 0, 0)
        var closed = false
        val image = rgbaFrame(2, 2, 12, rgba) { closed = true }
        // UNDISPATCHED runs the collector up to its first suspension at once, so it is already
        // waiting when analyze emits.
        val frame = async(start = CoroutineStart.UNDISPATCHED) { detector.detections.first() }
        detector.analyze(image)
        with(frame.await()) {
            assertTrue(faces.isEmpty())
            // Each pixel's RGB becomes BGR, and alpha and the 4 padding bytes per row are dropped:
            // 2 pixels × 3 bytes gives the packed stride of 6.
            assertArrayEquals(byteArrayOf(3, 2, 1, 6, 5, 4, 9, 8, 7, 12, 11, 10), bgrImage)
            assertEquals(listOf(2, 2, 6, 42), listOf(width, height, stride, timestampNs.toInt()))
        }
        // The detector closes the image after use, which CameraX's analysis needs before it can
        // deliver the next frame.
        assertTrue(closed)
    }
}
