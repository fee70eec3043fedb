/*
 * A camera preview with an overlay and a hint label that decodes barcodes from live frames and
 * reports them to a Listener. Fotoapparat hands each preview frame to ZxingFrameProcessor, which
 * passes every tenth frame to processFrameWithZXing while scanning is true. That method crops a
 * centered square using the current Cropper, decodes it with ZXing and passes the text to
 * onScanResult. Text that IdentityScanParser accepts becomes onIdentityScanned; text it rejects is
 * tried as a launchable URI and becomes onIntentScanned. The cropper is rebuilt on every size or
 * inset change, and startCamera and stopCamera bracket scanning.
 */
package com.sydato.android.qrscanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.google.zxing.common.HybridBinarizer

import io.fotoapparat.Fotoapparat

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.home.guide_download.DownloadExtras
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity
import com.sydato.android.identity.util.IdentityScanParser
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.util.DisplayUtil
import com.sydato.util.router.UriLauncher

import io.fotoapparat.configuration.CameraConfiguration

import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.parameter.Flash
import io.fotoapparat.view.CameraView

import java.io.ByteArrayOutputStream

import io.fotoapparat.preview.Frame

import io.fotoapparat.selector.off
import io.fotoapparat.selector.torch

open class QRScannerView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    interface Listener {
        fun onIdentityScanned(scanResult: IdentityScanResult)
        fun onIntentScanned(intent: Intent)
    }

    /**
     * Setting this also moves the overlay's framing and rebuilds the cropper, so the next decoded
     * square is centered in the uncovered part of the preview.
     */
    var insetTop: Int = 0
        set(value) {
            field = value
            overlayView.insetTop = value
            refreshCropper()
        }

    /**
     * Besides the overlay and cropper, this value becomes the hint text's bottom margin, so the
     * hint sits just above the covered area.
     */
    var insetBottom: Int = 0
        set(value) {
            field = value
            overlayView.insetBottom = value
            val layoutParams = hintText.layoutParams as LayoutParams
            layoutParams.bottomMargin = value
            hintText.layoutParams = layoutParams
            refreshCropper()
        }

    var listener: Listener? = null
    var flashEnabled = false
    /**
     * Frames keep arriving while this is false; ZxingFrameProcessor just skips decoding them.
     */
    private var scanning = false

    fun setScanning(value: Boolean) {
        scanning = value
    }

    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private val vibrateDuration = 50L
    private val cropWidthPercent = 0.75f

    private val scanParser = IdentityScanParser()

    /**
     * This is a var because toggleFlash replaces it with a copy, and its frame processor is an
     * inner instance bound to this view.
     */
    private var configuration = CameraConfiguration(
        flashMode = off(),
        frameProcessor = ZxingFrameProcessor()
    )

    private lateinit var cropper: Cropper

    private val debugKey = "debugScannerFraming"
    /**
     * When true, the init block adds debugView and each processed frame renders its crop into it;
     * getDebugScannerFraming returns false.
     */
    private val debugFraming = getDebugScannerFraming()

    /**
     * Property initializers run in declaration order, so these views exist before the init block
     * adds them and before fotoapparat is built around cameraView.
     */
    private val cameraView = createCameraView()
    private val overlayView = createOverlayView()
    private val hintText = createHintText()
    private val debugView = createDebugView()

    init {
        addView(cameraView)
        addView(overlayView)
        addView(hintText)
        if (debugFraming) { addView(debugView) }
    }

    /**
     * CenterCrop fills the view and trims the frame edges, which is why Cropper matches the crop
     * to the view's aspect ratio.
     */
    private val fotoapparat = Fotoapparat(
        context = context,
        view = cameraView,
        scaleType = ScaleType.CenterCrop,
        cameraConfiguration = configuration)

    private fun createCameraView() = CameraView(context).apply {
        layoutParams = createLayoutParams()
    }

    private fun createDebugView() = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER

        val imageSize = DisplayUtil.dpToPx(context, 200)
        val margin = DisplayUtil.dpToPx(context, 8)

        layoutParams = FrameLayout.LayoutParams(imageSize, imageSize)
        (layoutParams as MarginLayoutParams).setMargins(margin, margin, margin, margin)
        (layoutParams as LayoutParams).gravity = Gravity.BOTTOM or Gravity.END
        setBackgroundColor(Color.RED)
    }

    private fun createHintText() = AppCompatTextView(ContextThemeWrapper(context, R.style.Text_Scanner)).apply {
        setText(R.string.QR_SCANNER_HINT)
        gravity = Gravity.CENTER

        val padding = (resources.displayMetrics.density * 16).toInt()
        setPadding(padding, padding, padding, padding)

        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    private fun createLayoutParams() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    private fun createOverlayView() = ScannerOverlayView(context).apply {
        layoutParams = createLayoutParams()
    }

    val flash get() = flashEnabled
    fun getViewfinderFramingRect() = overlayView.getViewfinderFramingRect()

    /**
     * The answer arrives through the callback once capabilities are available, not as a return
     * value.
     */
    fun deviceHasFlash(callback: (Boolean) -> Unit) {
        fotoapparat.getCapabilities().whenAvailable { cameraCapabilities ->
            if (cameraCapabilities == null) {
                callback(false)
                return@whenAvailable
            }

            // Any mode of type Flash.Torch counts as having a flash; null capabilities or no such mode
            // reports false.
            for (flashMode in cameraCapabilities.flashModes()) {
                when (flashMode) {
                    is Flash.Torch -> {
                        callback(true)
                        return@whenAvailable
                    }
                }
            }

            callback(false)
        }
    }

    /**
     * Subclasses override this to change the scan_type reported for identity scans.
     */
    open fun getIdentityScanType() = "connection"

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refreshCropper()
    }

    open fun startCamera() {
        fotoapparat.start()
        scanning = true
    }

    /**
     * Scanning is cleared first so frames arriving during shutdown are ignored, and the torch is
     * turned off through toggleFlash so flashEnabled and configuration both end up off.
     */
    fun stopCamera() {
        scanning = false

        if (flash) {
            toggleFlash()
        }

        fotoapparat.stop()
    }

    open fun toggleFlash() {
        val desiredFlash = if (flash) off() else torch()
        // CameraConfiguration is copied with only the flash mode changed, then the whole configuration
        // is pushed to the controller.
        configuration = configuration.copy(flashMode = desiredFlash)
        flashEnabled = !flashEnabled
        fotoapparat.updateConfiguration(configuration)
    }

    private fun fireMetricsEvent(type: String) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent("CodeScanned")
                .addProperty("scan_type", type)
                .build()
        )
    }

    private fun getDebugScannerFraming() = false

    /**
     * UriLauncher turns the text into an intent; text it cannot resolve throws
     * LauncherNotFoundException and is dropped without vibration or metrics.
     */
    private fun onPossibleGbUrl(url: String) {
        try {
            val intent = UriLauncher.getIntent(url, context)

            val downloadExtrasKey = FetchGuideDetailsActivity.getDownloadExtrasKey()
            if (intent.hasExtra(downloadExtrasKey)) {
                // The existing DownloadExtras is replaced with a copy whose downloadMethod is
                // "scan"; a null extra stays null.
                val downloadExtras = intent.getParcelableExtra<DownloadExtras>(downloadExtrasKey)
                intent.putExtra(downloadExtrasKey, downloadExtras?.buildUpon()?.downloadMethod("scan")?.build())
            }

            // Any scheme starting with "http", including https, counts as "url"; everything else
            // counts as "gburl".
            if (url.startsWith("http")) {
                fireMetricsEvent("url")
            } else {
                fireMetricsEvent("gburl")
            }

            vibrate()
            listener?.onIntentScanned(intent)

        } catch (ex: UriLauncher.LauncherNotFoundException) {
            // Do nothing
        }
    }

    /**
     * A null parse result is ignored; only a ParseException leads to the URL attempt. The listener
     * and metrics run on the UI thread, which requires the context to be an Activity.
     */
    private fun onScanResult(result: String) {
        val identityScan: IdentityScanResult?

        try {
            identityScan = scanParser.parse(result)

            if (identityScan != null) {
                vibrate()

                (context as Activity).runOnUiThread {
                    listener?.onIdentityScanned(identityScan)
                    fireMetricsEvent(getIdentityScanType())
                }
            }
        } catch (e: IdentityScanParser.ParseException) {
            onPossibleGbUrl(result)
        }
    }

    /**
     * The cropper is created in onSizeChanged, so this expects layout to have happened. Example: a
     * 1080x1920 view with no insets and a 1920x1080 frame rotated 90 gives an 810 px square at
     * offsets 555 and 135 in the unrotated buffer.
     */
    private fun processFrameWithZXing(frame: Frame) {
        val yuv = YuvImage(frame.image(), ImageFormat.NV21, frame.size().width, frame.size().height, null)
        val cropData = cropper.crop(frame)

        // Width and height are the unrotated frame size, and the offsets address that buffer; the
        // final false keeps the image unmirrored.
        val source = PlanarYUVLuminanceSource(
            yuv.yuvData,
            cropData.width,
            cropData.height,
            cropData.offsetX,
            cropData.offsetY,
            cropData.cropSize,
            cropData.cropSize,
            false
        )

        val binarizer = HybridBinarizer(source)

        try {
            val bitmap = BinaryBitmap(binarizer)

            if (debugFraming) {
                renderDebugFrame(frame, cropData)
            }

            // A new reader is used for each frame; NotFoundException means no code lies in the
            // square, and the frame is dropped.
            onScanResult(MultiFormatReader().decode(bitmap).text)
        } catch (nf: NotFoundException) {
            // Keep waiting for a valid frame
        }
    }

    /**
     * Cropper takes height before width; a fully configured instance replaces the field in a
     * single assignment.
     */
    private fun refreshCropper() {
        val newCropper = Cropper(height, width, cropWidthPercent)
        newCropper.insetTop = insetTop
        newCropper.insetBottom = insetBottom
        cropper = newCropper
    }

    private fun renderDebugFrame(frame: Frame, cropData: Cropper.CropData) {
        val yuv = YuvImage(frame.image(), ImageFormat.NV21, frame.size().width, frame.size().height, null)
        val baos = ByteArrayOutputStream()
        // This is the same square that was decoded, so the preview shows exactly what ZXing saw.
        val rect = Rect(cropData.offsetX, cropData.offsetY, cropData.offsetX + cropData.cropSize, cropData.offsetY + cropData.cropSize)

        yuv.compressToJpeg(rect, 100, baos)

        val jpegArray = baos.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.size)
        post {
            debugView.setImageBitmap(bitmap)
            // This undoes the frame rotation; for example, a 90 degree frame is shown rotated by
            // 270.
            debugView.rotation = 360f - frame.rotation()
        }
    }

    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrateDuration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(vibrateDuration)
        }
    }

    /**
     * The count starts at 10 and drops by one per frame, so only frames 10, 20, 30 and so on are
     * decoded, and only when scanning is true. Frames skipped while not scanning still use up the
     * countdown.
     */
    inner class ZxingFrameProcessor : (Frame) -> Unit {
        var count = 10

        override fun invoke(frame: Frame) {
            --count

            if (scanning && count == 0) {
                processFrameWithZXing(frame)
            }

            if (count <= 0) {
                count = 10
            }
        }
    }
}
