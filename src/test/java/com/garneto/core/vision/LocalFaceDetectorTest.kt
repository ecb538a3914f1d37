package com.garneto.core.vision

import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.test.core.app.ApplicationProvider
import java.nio.ByteBuffer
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
        val image = object : ImageProxy {
            override fun close() { closed = true }
            override fun getCropRect() = Rect(0, 0, 2, 2)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = PixelFormat.RGBA_8888
            override fun getHeight() = 2
            override fun getWidth() = 2
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
                override fun getRowStride() = 12
                override fun getPixelStride() = 4
                override fun getBuffer() = ByteBuffer.wrap(rgba)
            })
            override fun getImageInfo() = ImmutableImageInfo.create(TagBundle.emptyBundle(), 42L, 0, Matrix(), 0)
            override fun getImage() = null
        }
        val frame = async(start = CoroutineStart.UNDISPATCHED) { detector.detections.first() }
        detector.analyze(image)
        with(frame.await()) {
            assertTrue(faces.isEmpty())
            assertArrayEquals(byteArrayOf(3, 2, 1, 6, 5, 4, 9, 8, 7, 12, 11, 10), bgrImage)
            assertEquals(listOf(2, 2, 6, 42), listOf(width, height, stride, timestampNs.toInt()))
        }
        assertTrue(closed)
    }
}
