/*
 * Compact capacity badge for the scan screen that subscribes as an RxJava Observer to capacity
 * updates. It starts GONE, and each onNext rebinds it through the base class; the first update
 * also fades it in. Subscriptions are collected in onSubscribe and disposed together by
 * unsubscribe. Errors are only printed, and completion does nothing.
 */
package com.sydato.android.session_verification.view.capacity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.R
import com.sydato.models.scanning.SessionCapacityUpdate
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ScanSessionCapacityView(context: Context, attrs: AttributeSet?)
    : BaseSessionCapacityView(context, attrs), Observer<SessionCapacityUpdate> {

    /**
     * Holds every Disposable passed to onSubscribe. unsubscribe disposes them but does not remove
     * them from the list.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()
    private val _capacityProgressView: SessionCapacityProgressView = makeProgressView()

    override val progressView: SessionCapacityProgressView get() = _capacityProgressView

    private val _capacityMessageView: TextView = makeMessageView()

    override val messageView: TextView get() = _capacityMessageView

    init {
        visibility = View.GONE
        orientation = VERTICAL
        addView(progressView)
        addView(messageView)

        resources.displayMetrics.let {
            // Padding of 16dp on each side, 10dp on top and 12dp at the bottom, converted with the
            // screen density.
            setPadding((16 * it.density).toInt(), (10 * it.density).toInt(), (16 * it.density).toInt(), (12 * it.density).toInt())
        }
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.scan_capacity_container_bgd)
    }

    private fun makeMessageView(): TextView {
        return AppCompatTextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun makeProgressView(): SessionCapacityProgressView {
        return SessionCapacityProgressView(context, null).apply {
            val size = (40 * resources.displayMetrics.density).toInt()
            layoutParams = LinearLayout.LayoutParams(size, size)
        }
    }

    override fun onNext(update: SessionCapacityUpdate) {
        bindObject(update)

        // first becomes false before fadeIn runs, so later updates only rebind and never restart
        // the fade.
        if (first) {
            first = false

            fadeIn()
        }
    }

    // fade in on the first update only
    private var first = true
    private fun fadeIn(): Unit {
        // Alpha animates from 0 to 1 over 300 ms with deceleration.
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).also {
            it.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Visibility changes from GONE to VISIBLE as the fade begins, so the view
                        // is laid out and drawn while its alpha rises.
                        this@ScanSessionCapacityView.visibility = View.VISIBLE
                    }
                }
            )
            it.duration = 300
            it.interpolator = DecelerateInterpolator()
            it.start()
        }
    }

    override fun onSubscribe(d: Disposable) {
        disposables.add(d)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }

    fun unsubscribe() {
        disposables.forEach { it.dispose() }
    }

}
