package com.garneto.testing

import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import java.nio.ByteBuffer

/** An RGBA_8888 frame as CameraX hands it to an analyzer (one plane, pixel stride 4), taken at 42 ns. */
fun rgbaFrame(width: Int, height: Int, rowStride: Int, rgba: ByteArray, onClose: () -> Unit = {}): ImageProxy =
    object : ImageProxy {
        override fun close() = onClose()
        override fun getCropRect() = Rect(0, 0, width, height)
        // Crop changes are ignored, so getCropRect always stays the full frame.
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = PixelFormat.RGBA_8888
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = 4
            // The array is wrapped anew on each call, so every reader starts at position 0 and
            // reads the caller's own array.
            override fun getBuffer() = ByteBuffer.wrap(rgba)
        })
        override fun getImageInfo() = ImmutableImageInfo.create(TagBundle.emptyBundle(), 42L, 0, Matrix(), 0)
        override fun getImage() = null
    }
