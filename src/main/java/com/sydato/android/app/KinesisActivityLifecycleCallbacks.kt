/*
 * Tracks whether the app as a whole is in the foreground from activity resume and pause events,
 * and reports each change to the Kinesis tracker. A pause posts a delayed check on the main
 * thread. If another activity resumes before it runs, the check is removed, so switching between
 * activities does not report a background followed by a foreground.
 */
package com.sydato.android.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.sydato.android.controller.analytics.KinesisTracker
import java.lang.ref.WeakReference

class KinesisActivityLifecycleCallbacks(
    private val mKinesisTracker: KinesisTracker
): Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Milliseconds to wait after a pause before treating the app as backgrounded.
         */
        private val CHECK_DELAY: Long = 500
    }

    private val mHandler: Handler =  Handler(Looper.getMainLooper())

    private var mIsForeground: Boolean = false
    private var mPaused: Boolean = true
    private var check: Runnable? = null

    private var mCurrentActivity: WeakReference<Activity>? = null

    override fun onActivityResumed(activity: Activity) {
        mCurrentActivity = WeakReference(activity)
        mPaused = false
        val wasBackground = !mIsForeground
        mIsForeground = true

        if (check != null) {
            mHandler.removeCallbacks(check!!)
        }

        // Foreground is reported only on the first resume after a background, not on every
        // activity switch.
        if (wasBackground) {
            mKinesisTracker.onApplicationForeground()
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        mCurrentActivity = null
        mPaused = true

        check?.let {
            mHandler.removeCallbacks(it)
        }

        val checkRunnable = Runnable {
            // Both flags are tested again because state may have changed during the delay.
            if (mIsForeground && mPaused) {
                mIsForeground = false
                mKinesisTracker.onApplicationBackground()
            }
        }
        check = checkRunnable

        mHandler.postDelayed(checkRunnable, CHECK_DELAY)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

}
