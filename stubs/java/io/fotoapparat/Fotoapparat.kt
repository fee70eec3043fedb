// Stand-in for Fotoapparat (io.fotoapparat.Fotoapparat), which no registry here serves. There is no
// camera here: the preview is the image file named by the system property
// "fotoapparat.previewImage", shown in the CameraView and handed to the frame processor as NV21
// frames, about 30 a second, until stop().
package io.fotoapparat

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.preview.Frame
import io.fotoapparat.result.PendingResult
import io.fotoapparat.view.CameraView
import java.io.File

class Fotoapparat(
    private val context: Context,
    private val view: CameraView,
    private val scaleType: ScaleType,
    cameraConfiguration: CameraConfiguration
) {
    @Volatile
    private var configuration = cameraConfiguration
    private var previewThread: Thread? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Null when no preview image is set or readable, as for a device without a camera. The torch
     * is offered when the device reports a camera flash.
     */
    fun getCapabilities(): PendingResult<Capabilities> = PendingResult {
        if (previewImageFile()?.canRead() != true) {
            null
        } else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Capabilities(setOf(Flash.Off, Flash.Torch))
        } else {
            Capabilities(setOf(Flash.Off))
        }
    }

    fun start() {
        if (previewThread != null) {
            return
        }
        previewThread = Thread({ runPreview() }, "fotoapparat-preview").apply {
            isDaemon = true
            start()
        }
    }

    /**
     * Waits for the preview thread to end, unless called from a frame processor on that thread.
     */
    fun stop() {
        val thread = previewThread ?: return
        previewThread = null
        thread.interrupt()
        if (thread !== Thread.currentThread()) {
            thread.join()
        }
    }

    fun updateConfiguration(newConfiguration: CameraConfiguration) {
        configuration = newConfiguration
    }

    private fun runPreview() {
        val file = previewImageFile()
        val image = file?.let { BitmapFactory.decodeFile(it.path) }
        if (image == null) {
            Log.w(TAG, "no preview image: set the system property $PREVIEW_IMAGE_PROPERTY to a readable image file")
            return
        }
        val frame = toFrame(image)
        mainHandler.post { view.showPreview(image, scaleType) }
        try {
            while (!Thread.currentThread().isInterrupted) {
                configuration.frameProcessor?.invoke(frame)
                Thread.sleep(FRAME_INTERVAL_MS)
            }
        } catch (e: InterruptedException) {
            // stop() was called
        }
    }

    private fun previewImageFile(): File? = System.getProperty(PREVIEW_IMAGE_PROPERTY)?.let { File(it) }

    companion object {
        const val PREVIEW_IMAGE_PROPERTY = "fotoapparat.previewImage"
        private const val TAG = "Fotoapparat"
        private const val FRAME_INTERVAL_MS = 33L

        /**
         * NV21 of the image, cut to even width and height: the luma plane, then V and U for each
         * 2x2 block, with BT.601 video-range coefficients.
         */
        private fun toFrame(image: Bitmap): Frame {
            val width = image.width and 1.inv()
            val height = image.height and 1.inv()
            val pixels = IntArray(width * height)
            image.getPixels(pixels, 0, width, 0, 0, width, height)
            val nv21 = ByteArray(width * height * 3 / 2)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val argb = pixels[y * width + x]
                    val r = (argb shr 16) and 0xff
                    val g = (argb shr 8) and 0xff
                    val b = argb and 0xff
                    nv21[y * width + x] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).toByte()
                    if (y % 2 == 0 && x % 2 == 0) {
                        val uv = width * height + (y / 2) * width + x
                        nv21[uv] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).toByte()
                        nv21[uv + 1] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).toByte()
                    }
                }
            }
            return Frame(Resolution(width, height), nv21, 0)
        }
    }
}
