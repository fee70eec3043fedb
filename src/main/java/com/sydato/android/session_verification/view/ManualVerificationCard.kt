/*
 * Bottom card that shows a scanned attendee with one action button, sliding in and out along Y
 * with spring animations. The presenter is attached in init and drives the card through its
 * setters and show/hide, while clicks, loading events, hidden events and visibility fractions are
 * forwarded straight back to it. Both animations report a 0..1 visibility fraction derived from
 * translationY over heightWithMargin. Each new show or hide cancels the previous spring, so only
 * one runs at a time.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.session_verification.presenter.ManualVerificationCardPresenter
import com.sydato.android.session_verification.presenter.ManualVerificationCardPresenterContract
import com.sydato.common.presenter_utils.ResourceStrings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.ui.component.ComponentActionableUserCard
import com.sydato.util.math.clamp

class ManualVerificationCard(
    context: Context, attrs: AttributeSet?,
    val presenter: ManualVerificationCardPresenter) :
    ComponentActionableUserCard(context, attrs), ManualVerificationCardPresenter.View, ManualVerificationCardPresenterContract {

    /**
     * Two-argument constructor for inflation from layout XML; it builds its own presenter from the
     * context's resources.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, makePresenter(context))

    /**
     * Delegated to presenter properties, so a listener set on the card is stored in and read from
     * the presenter.
     */
    var actionListener by presenter::actionListener

    /**
     * Distance that moves the card fully below its resting place. Requires layoutParams to be
     * MarginLayoutParams, or the cast throws. Example: height 200px plus bottom margin 16px gives
     * 216.
     */
    val heightWithMargin: Float get() = height.toFloat() + (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

    var visibilityListener by presenter::cardVisibilityListener

    private var springAnimation: SpringAnimation? = null

    init {
        // Set before the click listeners so the presenter already has its view when any forwarded
        // event arrives.
        presenter.view = this
        action.setOnClickListener { onAction() }
        closeButton.setOnClickListener { onClose() }
    }

    override fun setAction(action: String) {
        this.action.setText(action)
    }

    override fun setAvatar(user: ScanAttendeeUser) {
        userAvatar.setScanAttendeeUser(user)
    }

    override fun setDangerButton(isDanger: Boolean) {
        action.setDanger(isDanger)
    }

    override fun setLoading(loading: Boolean) {
        action.setLoading(loading, true)
    }

    override fun setSubtitle(subtitle: CharSequence) {
        this.subtitle.text = subtitle
    }

    override fun setTitle(title: CharSequence) {
        this.title.text = title
    }

    override fun show(response: ScanAttendeeResponse) {
        presenter.show(response)
    }

    override fun showError() {
        Snackbar.make(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT).show()
    }

    override fun show() {
        // Cancelling a running hide also skips that hide's end callbacks, since they return early
        // when canceled.
        springAnimation?.cancel()
        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0f)
        springAnimation?.also {
            it.spring = SpringForce().apply {
                finalPosition = 0f
                // bouncy
                dampingRatio = 0.75f

                stiffness = 700f
            }

            // With heightWithMargin 216, a translation of 108 gives 0.5 and 0 gives 1. The clamp
            // stops the bouncy overshoot below 0 from reporting more than 1.
            it.addUpdateListener { _, value, _ ->  onVisibilityChanged(clamp(1f - (value / heightWithMargin), 0f, 1f))}
            it.start()
        }
    }

    override fun hide(userInitiated: Boolean, onComplete: () -> Unit) {
        springAnimation?.cancel()
        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, heightWithMargin)
        springAnimation?.also {
            it.spring = SpringForce().apply {
                finalPosition = heightWithMargin

                //not at all bouncy
                dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
                stiffness = 700f
            }

            // Only a hide that reaches its target runs onComplete and then onHidden; a cancelled
            // one reports neither.
            it.addEndListener { _, canceled, _, _ ->
                if (canceled) return@addEndListener
                onComplete.invoke()
                onHidden(userInitiated)
            }

            it.addUpdateListener { _, value, _ ->
                onVisibilityChanged(clamp(1f - (value / heightWithMargin), 0f, 1f))
            }
            it.start()
        }
    }

    override fun onAction() {
        presenter.onAction()
    }

    override fun onClose() {
        presenter.onClose()
    }

    override fun onHidden(userInitiated: Boolean) {
        presenter.onHidden(userInitiated)
    }

    override fun onVisibilityChanged(v: Float) {
        presenter.onVisibilityChanged(v)
    }

    override fun onLoadingStarted() {
        presenter.onLoadingStarted()
    }

    override fun onLoadingComplete() {
        presenter.onLoadingComplete()
    }

    companion object {
        fun makePresenter(context: Context): ManualVerificationCardPresenter {
            return ManualVerificationCardPresenter(ResourceStrings(context.resources))
        }
    }
}
