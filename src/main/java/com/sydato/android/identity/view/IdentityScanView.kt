/*
 * Runs the identity QR scanner page: it turns the camera on and off as the page is shown or
 * hidden, and shows a camera-permission overlay until permission is granted. Scanned intents are
 * started directly. Scanned identity results either slide up a connection card over a dimmed
 * overlay or, when loggedIn is false, open a login dialog. The card and overlay move on paired
 * spring animations that are kept in cardAnim and overlayAnim and cancelled before each new run.
 * The hiding flag blocks repeated collapses. Scanning is paused while a result is handled and is
 * turned back on only from an animation end, a dialog callback or startCamera.
 */
package com.sydato.android.identity.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.databinding.ViewIdentityScanBinding
import com.sydato.android.identity.util.LoginRequiredDialogBuilder
import com.sydato.android.qrscanner.QRScannerView
import com.sydato.android.util.PermissionsUtil
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.util.LayoutUtil
import com.sydato.util.DisplayUtil

/**
 * The context must be an ObservableActivity, because init casts it to register Observer, and the
 * click and permission handlers cast it to Activity.
 */
class IdentityScanView(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs), IdentityStackViewPager.IdentityPage, QRScannerView.Listener {

    /**
     * Inflating with this as the parent attaches the layout's views into this FrameLayout during
     * construction.
     */
    private val binding = ViewIdentityScanBinding.inflate(LayoutInflater.from(context), this)

    private val observer = Observer()
    /**
     * Only one card spring and one overlay spring exist at a time, because animateCard cancels and
     * replaces both before starting new ones.
     */
    private var cardAnim: SpringAnimation? = null
    private var overlayAnim: SpringAnimation? = null

    /**
     * Set when a collapse starts and cleared once both collapse springs end, so hideScanResult
     * ignores clicks in between.
     */
    private var hiding = false
    /**
     * Read only in showScanResult; while it is false, every identity result leads to the login
     * dialog instead of the card.
     */
    var loggedIn: Boolean = false

    init {
        (context as ObservableActivity).activityObservable.register(observer)
    }

    /**
     * Scanning is not re-enabled here; the next onPageVisible turns it back on through
     * startCamera.
     */
    override fun onIntentScanned(intent: Intent) {
        binding.scannerView.setScanning(false)
        context.startActivity(intent)
    }

    /**
     * showScanResult pauses scanning again and decides between the card and the login dialog.
     */
    override fun onIdentityScanned(result: IdentityScanResult) {
        binding.scannerView.setScanning(false)
        showScanResult(result)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    private fun requestCameraPermission() {
        // Request code 10 is matched in Observer.onRequestPermissionsResult
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(Manifest.permission.CAMERA),
            PermissionsUtil.CAMERA_REQUEST_CODE
        )
    }

    /**
     * The camera is started before scanning is enabled, and stopCamera undoes the two steps in
     * reverse.
     */
    private fun startCamera() {
        binding.scannerView.startCamera()
        binding.scannerView.setScanning(true)
    }

    private fun stopCamera() {
        binding.scannerView.stopCamera()
        binding.scannerView.setScanning(false)
    }

    private fun fireMetricsEvent() {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent("ScannerViewed")
                .build()
        )
    }

    override fun onPageHidden() {
        stopCamera()
    }

    /**
     * Without camera permission the camera stays off until Observer sees a grant. The metrics
     * event fires on every call, whether or not permission is held.
     */
    override fun onPageVisible() {
        if (!PermissionsUtil.hasCameraPermission(context)) {
            binding.permissionOverlay.visibility = View.VISIBLE
        } else {
            binding.permissionOverlay.visibility = View.GONE
            startCamera()
        }

        fireMetricsEvent()
    }

    fun setGuide(guide: Guide) {
        binding.overlay.connectionCard.setGuide(guide)
    }

    fun setInsetBottom(inset: Int) {
        binding.scannerView.insetBottom = inset
    }

    /**
     * hideResultView is deferred until after layout because getCardMaxTranslationY reads the
     * card's laid-out height and margins.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.scannerView.listener = this

        observer.onResume()

        binding.scanClose.setOnClickListener { (context as Activity).finish() }
        binding.permissionOverlay.setTitle(resources.getString(
            R.string.CAMERA_PERMISSION_SCANNER_MESSAGE,
            resources.getString(R.string.application_name)
        ))
        binding.permissionOverlay.button.setOnClickListener { requestCameraPermission() }

        binding.overlay.connectionCard.setOnCloseListener { hideScanResult() }
        binding.connectionOverlay.setOnClickListener { hideScanResult() }
        binding.toggleFlashBtn.setOnClickListener { toggleFlash() }

        LayoutUtil.afterLayout(this) { hideResultView() }
    }

    /**
     * Moving the card down by its height plus both margins places it fully below its resting spot.
     * For example, a height of 300 with margins of 16 and 24 gives 340f.
     */
    private fun getCardMaxTranslationY(): Float {
        binding.overlay.connectionCard.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            return (it.height + params.topMargin + params.bottomMargin).toFloat()
        }
    }

    /**
     * This parks the card off-screen, which is where the first expand animation starts from.
     */
    private fun hideResultView() {
        binding.overlay.connectionCard.translationY = getCardMaxTranslationY()
    }

    // Listen for permissions granted while the scanner is showing
    inner class Observer : ActivityDelegate.Observer() {
        /**
         * A result with any other request code, or a denied result, leaves the permission overlay
         * showing and the camera off.
         */
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            if (requestCode == PermissionsUtil.CAMERA_REQUEST_CODE &&
                PermissionsUtil.requestedPermissionGranted(grantResults)
            ) {
                binding.permissionOverlay.visibility = View.GONE
                startCamera()
            }
        }
    }

    /**
     * Requires FrameLayout.LayoutParams. The top margin becomes the offset plus the system top
     * inset, so an inset of 63 and an offset of 0 give a margin of 63.
     */
    private fun addWindowInsets(view: View, insets: WindowInsets, topMarginOffset: Int) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = topMarginOffset + insets.systemWindowInsetTop
        view.layoutParams = layoutParams
    }

    /**
     * When logged in, scanning stays paused until the card is collapsed. The lambda given to the
     * dialog is what turns scanning back on in the logged-out case.
     */
    private fun showScanResult(result: IdentityScanResult) {
        binding.scannerView.setScanning(false)
        if (loggedIn) {
            binding.overlay.connectionCard.setScanResult(result)
            animateCard(collapsing = false)
        } else {
            LoginRequiredDialogBuilder(context) { binding.scannerView.setScanning(true) }.show()
        }
    }

    /**
     * Both the close button and a tap on the overlay come here. Scanning resumes 500 ms after both
     * collapse springs end.
     */
    private fun hideScanResult() {
        if (!hiding) {
            animateCard(
                collapsing = true,
                delayMs = 500
            ) {
                binding.scannerView.setScanning(true)
            }
        }
    }

    /**
     * The title, close and flash buttons are pushed below the system top inset, and the scanner
     * gets the same inset.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        addWindowInsets(binding.scanTitle, insets, 0)
        addWindowInsets(binding.scanClose, insets, 0)
        addWindowInsets(binding.toggleFlashBtn, insets, 0)
        binding.scannerView.insetTop = insets.systemWindowInsetTop
        return super.onApplyWindowInsets(insets)
    }

    private fun animateCard(
        collapsing: Boolean,
        delayMs: Long = 0,
        onEnd: () -> Unit = {}
    ) {
        cardAnim?.cancel()
        cardAnim = null

        overlayAnim?.cancel()
        overlayAnim = null

        // Used to track visibility for the background - set this early for accuracy
        if (collapsing) hiding = true

        val cardYProperty = DynamicAnimation.TRANSLATION_Y
        // Expanding brings the card back to its resting spot at 0 and the overlay alpha to 0.5.
        // Collapsing sends them to the off-screen translation and to 0.
        val cardEndValue = if (collapsing) getCardMaxTranslationY() else 0f
        // Lets the card overshoot above its resting spot by up to 20dp, so with a density of 3 it
        // can reach -60px.
        val cardMinValue = -DisplayUtil.dpToPx(context, 20).toFloat()

        val overlayAlphaProperty = DynamicAnimation.ALPHA
        val overlayEndValue = if (collapsing) 0f else 0.5f

        cardAnim = SpringAnimation(binding.overlay.connectionCard, cardYProperty, cardEndValue)
        overlayAnim = SpringAnimation(
            binding.connectionOverlay,
            overlayAlphaProperty,
            overlayEndValue
        )

        // The card uses a damping ratio of 0.75, which lets the spring overshoot, clamped to the
        // range between -20dp and the off-screen offset. The overlay uses a damping ratio of 1,
        // clamped to an alpha between 0 and 0.5.
        enqueueSpringAnim(cardAnim!!, cardEndValue, 0.75f, 200f, cardMinValue, getCardMaxTranslationY())
        enqueueSpringAnim(
            overlayAnim!!,
            overlayEndValue,
            1f,
            200f,
            0f,
            0.5f
        )

        // The overlay is set to GONE only once a collapse finishes, so it no longer catches taps.
        overlayAnim!!.addEndListener { _, _, _, _ ->
            if (collapsing) {
                binding.connectionOverlay.visibility = View.GONE
            }
        }
        // Made visible before the springs start so that the fade-in can be seen.
        binding.connectionOverlay.visibility = View.VISIBLE

        // onEnd runs once, after both springs have ended, plus delayMs.
        val allAnimsEndListener = MultiEndListener(onEnd, delayMs)
        allAnimsEndListener.attachToAnimators(cardAnim!!, overlayAnim!!)

        // A second counter clears hiding right when the springs settle, ahead of the delayed
        // resume of scanning.
        if (collapsing) {
            val hideAnimEndListener = MultiEndListener(
                onEnd = { hiding = false },
                delayMs = 0
            )

            hideAnimEndListener.attachToAnimators(cardAnim!!, overlayAnim!!)
        }

        cardAnim!!.start()
        overlayAnim!!.start()
    }

    /**
     * Gives the animation a new SpringForce with the given target and damping, clamps the animated
     * value to the given range, and returns the same animation.
     */
    private fun enqueueSpringAnim(
        anim: SpringAnimation,
        finalPos: Float,
        dampingRatio: Float,
        stiffness: Float,
        minValue: Float,
        maxValue: Float,
    ): SpringAnimation {
        val spring = SpringForce()
        spring.finalPosition = finalPos
        spring.dampingRatio = dampingRatio
        spring.stiffness = stiffness

        anim.setMinValue(minValue)
        anim.setMaxValue(maxValue)
        anim.setSpring(spring)
        return anim
    }

    /**
     * Counts the end callbacks from a group of animations and runs onEnd after the last one.
     */
    inner class MultiEndListener(
        val onEnd: () -> Unit,
        val delayMs: Long,
    ) : DynamicAnimation.OnAnimationEndListener {
        var count = 0

        /**
         * The countdown starts at the number of animations passed in, and the same listener is
         * registered on each of them.
         */
        fun attachToAnimators(vararg animations: DynamicAnimation<*>) {
            count = animations.size

            animations.forEach {
                it.addEndListener(this)
            }
        }

        override fun onAnimationEnd(
            animation: DynamicAnimation<*>?,
            canceled: Boolean,
            value: Float,
            velocity: Float
        ) {
            // The canceled flag is not checked, so an animation that is cancelled counts as ended.
            count -= 1

            if (count == 0) {
                // With no delay, onEnd runs synchronously inside the last end callback.
                if (delayMs == 0L) {
                    onEnd()
                } else {
                    // Posted through the view, which queues the callback even when the view is
                    // not attached.
                    postDelayed({ onEnd() }, delayMs)
                }
            }
        }
    }

    private fun toggleFlash() {
        binding.scannerView.toggleFlash()
    }
}
