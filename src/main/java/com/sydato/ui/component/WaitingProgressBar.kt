/*
 * Fakes progress over a given duration. A background task steps the progress every delayTime ms
 * and posts each value to the UI thread. At the end it posts 100 and then notifies the listener.
 * cancel stops the chain at its next step, and startWaiting clears the flag.
 */
package com.sydato.ui.component

import android.content.Context
import android.os.AsyncTask
import android.util.AttributeSet

class WaitingProgressBar(context: Context, attributeSet: AttributeSet) : ProgressBarCompat(context, attributeSet) {

    private var isCancelled = false
    private val updatesPerSecond = 30L
    /**
     * Integer division: 1000 / 30 gives 33 ms per step.
     */
    private val delayTime = 1000L / updatesPerSecond
    private val COMPLETE = 100

    private fun calculateProgress(currentUpdate: Int, totalUpdates: Int) : Int {
        // For example, update 45 of 90 gives 50.
        return (currentUpdate * 100 / totalUpdates)
    }

    private fun postProgress(progress: Int) {
        post {
            setProgress(progress, true)
        }
    }

    private fun postWaitingComplete(listener : Listener?) {
        post {
            listener?.onWaitingComplete()
        }
    }

    /**
     * Each step sleeps on a background thread and then schedules the next step as a new task, so
     * the steps run one after another.
     */
    private fun wait(currentUpdate: Int, totalUpdates: Int, listener : Listener?) {
        AsyncTask.execute {
            Thread.sleep(delayTime)
            // isCancelled is cleared again when a new wait is started.
            if (isCancelled)
                return@execute
            if (currentUpdate < totalUpdates) {
                postProgress(calculateProgress(currentUpdate, totalUpdates))
                wait(currentUpdate + 1, totalUpdates, listener)
            } else {
                // The last step reports 100 whatever the last computed value was, then calls the
                // listener on the UI thread.
                postProgress(COMPLETE)
                postWaitingComplete(listener)
            }
        }
    }

    interface Listener {
        fun onWaitingComplete()
    }

    fun cancel() {
        isCancelled = true
    }

    fun startWaiting(duration : Long, listener : Listener?) {
        // A duration of 3000 gives 90 updates, about 3 s at 33 ms each. A duration below 33
        // gives 0 updates and completes after one step.
        isCancelled = false
        wait(1, (duration / delayTime).toInt(), listener)
    }
}
