/*
 * Shows a scanned attendee result as a card that slides in from below and can be dragged or flung
 * off the bottom edge. The card is the view for AutomaticVerificationCardPresenter: it binds
 * itself to the presenter in init, forwards fling, visibility, hidden, enter-complete, show and
 * hide events to it, and implements the View setters for name, avatar, subtitle, attendance icon
 * and gesture enablement. All motion is a translationY between 0 (fully shown) and
 * heightWithMargin (fully hidden). Each drag step or spring frame turns that offset into a visible
 * fraction from 0 to 1 and reports it to the presenter. show cancels any spring it is tracking
 * before starting its own.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.sydato.android.R
import com.sydato.android.databinding.ViewSessionScanCardAutomaticBinding
import com.sydato.android.session_verification.presenter.AutomaticVerificationCardPresenter
import com.sydato.android.session_verification.presenter.AutomaticVerificationCardPresenterContract
import com.sydato.common.presenter_utils.AndroidHandler
import com.sydato.common.presenter_utils.ResourceStrings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.ui.themeable.ChameleonGBCardView
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.math.clamp

/**
 * Displays the ScanAttendeeResponse, with the ability to interact via gestures
 */
class AutomaticVerificationCard @JvmOverloads constructor(context: Context, attrs: AttributeSet?, val presenter: AutomaticVerificationCardPresenter = makePresenter(context))
    : ChameleonGBCardView(context, attrs), AutomaticVerificationCardPresenter.View,
        AutomaticVerificationCardPresenterContract {

    companion object {
        fun makePresenter(context: Context): AutomaticVerificationCardPresenter {
            val resources = context.resources
            return AutomaticVerificationCardPresenter(
                    ResourceStrings(resources),
                    AndroidHandler()
            )
        }
    }

    /**
     * Distance the card must move down to be fully hidden, for example height 300 plus bottom
     * margin 24 gives 324. The cast throws if the parent gives layout params without margins.
     */
    val heightWithMargin: Float get() {
        val params = layoutParams as MarginLayoutParams
        return (height + params.bottomMargin).toFloat()
    }

    /**
     * Starts false, so the card ignores touches until setGesturesEnabled(true) is called.
     */
    private var enableGestures = false
    private val binding = ViewSessionScanCardAutomaticBinding.inflate(LayoutInflater.from(context), this)
    private var springAnimation: SpringAnimation? = null

    init {
        // Runs after binding is created, because property initializers and init blocks run in
        // order, so presenter calls into the setters can reach the views.
        presenter.view = this
    }

    /**
     * Delegated property, so reads and writes go straight to the presenter's
     * cardVisibilityListener.
     */
    var visibilityListener by presenter::cardVisibilityListener

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning true claims the down event; otherwise the detector never receives the later
        // scroll and fling events.
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            onUserFling()
            hide(velocityY)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // If the first event is missing, the offset is measured from the top of the screen.
            val startY = e1?.rawY ?: 0f
            // The card only follows downward drags. With a start of 500 and heightWithMargin 324,
            // a finger at 700 gives 200, at 900 it clamps to 324, and at 400 it clamps to 0.
            translationY = (e2.rawY - startY).clamp(0f, heightWithMargin)
            // With translationY 200 of 324, this reports about 0.38 visible.
            val visibilityPercent = 1f - translationY / heightWithMargin
            onVisibilityChanged(visibilityPercent)
            // Exact equality is reliable here because clamp returns the upper bound itself when
            // the drag reaches or passes it.
            if (translationY == heightWithMargin) {
                onHidden(true)
            }
            return true
        }
    }
    private val gestureDetector = GestureDetector(context, gestureListener)

    /**
     * When gestures are disabled, returning false lets the touch pass to the views beneath the
     * card.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = when (enableGestures) {
        true -> gestureDetector.onTouchEvent(event)
        false -> false
    }

    override fun hide(immediate: Boolean, onComplete: () -> Unit) {
        hide(0f, onComplete)
    }

    override fun setGesturesEnabled(enableGestures: Boolean) {
        this.enableGestures = enableGestures
    }

    override fun onEnterComplete() {
        presenter.onEnterComplete()
    }

    override fun setName(title: CharSequence) {
        binding.scannedUserName.text = title
    }

    override fun setAvatar(user: ScanAttendeeUser) {
        binding.scannedUserAvatar.setScanAttendeeUser(user)
    }

    override fun setSubtitle(subtitle: CharSequence) {
        binding.scanCardSubtitle.text = subtitle
    }

    override fun onUserFling() {
        presenter.onUserFling()
    }

    override fun onVisibilityChanged(visibilityPercent: Float) {
        presenter.onVisibilityChanged(visibilityPercent)
    }

    override fun onHidden(immediate: Boolean) {
        presenter.onHidden(immediate)
    }

    /**
     * Accepted shows the check icon tinted success green; otherwise the cancel icon is tinted
     * error red.
     */
    override fun setAttendanceIcon(accepted: Boolean) {
        binding.attendanceIndicator.setImageResource(
                when (accepted) {
                    true -> R.drawable.ic_check_encircled_filled_24
                    false -> R.drawable.ic_cancel_encircled_filled_24
                }
        )

        val color = when (accepted) {
            true -> AppThemeUtil.getColor(context, R.color.scan_success_green)
            false -> AppThemeUtil.getColor(context, R.color.scan_error_red)
        }

        binding.attendanceIndicator.imageTintList = ColorStateList.valueOf(color)
    }

    override fun show(response: ScanAttendeeResponse) {
        presenter.show(response)
    }

    private fun hide(velocity: Float = 0f, onComplete: () -> Unit = {}) {
        // Springs from the current offset toward heightWithMargin, starting at the given fling
        // velocity, with no bounce so the card does not swing back into view.
        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, heightWithMargin).apply {
            spring = SpringForce()
                    .setFinalPosition(heightWithMargin)
                    .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                    .setStiffness(700f)
            setStartVelocity(velocity)
            // The ratio is clamped before subtracting, so frames past either end still report a
            // value from 0 to 1.
            addUpdateListener { animation, value, velocity ->
                onVisibilityChanged(1f - (value / heightWithMargin).clamp(0f, 1f))
            }
            // A canceled spring, such as one interrupted by show, calls neither onComplete nor
            // onHidden.
            addEndListener { animation, canceled, value, velocity ->
                if (canceled.not()) {
                    onComplete()
                    // Reports false here, while the drag path reports true when the card is pushed
                    // fully off by hand.
                    onHidden(false)
                }
            }
            start()
        }
    }

    override fun show() {
        // Cancelling first keeps a running hide spring from fighting this one and suppresses its
        // end callbacks.
        springAnimation?.cancel()
        // Springs back to offset 0 with a slight bounce. Its update listener clamps after
        // subtracting, which also keeps the reported fraction between 0 and 1.
        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0f).apply {
            spring = SpringForce()
                    .setFinalPosition(0f)
                    .setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                    .setStiffness(700f)
            addUpdateListener { animation, value, velocity ->
                onVisibilityChanged((1f - value / heightWithMargin).clamp(0f, 1f))
            }
            // The presenter hears about a finished entry only if the spring ran to rest without
            // being canceled.
            addEndListener { animation, canceled, value, velocity ->
                if (canceled.not()) {
                    onEnterComplete()
                }
            }
            start()
        }
    }

    /**
     * This public hide goes through the presenter, while the private hide above only runs the exit
     * animation.
     */
    override fun hide(onComplete: () -> Unit) {
        presenter.hide(onComplete)
    }
}
