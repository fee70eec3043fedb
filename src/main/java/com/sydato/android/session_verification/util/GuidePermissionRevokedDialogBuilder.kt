/*
 * Shows a non-cancelable "no longer has access" alert for a guide at most once per product
 * identifier, until permissionGranted clears the flag again. The flags live in a companion map, so
 * every builder instance shares them.
 */
package com.sydato.android.session_verification.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.persistence.guideset.guide.Guide

class GuidePermissionRevokedDialogBuilder(
    private val activity: Activity, private val guide: Guide, private val onDismiss: () -> Unit = {}
) {

    companion object {
        /**
         * Keyed by product identifier. True means the alert was already shown; false or a missing
         * key means it may show. Being in the companion object, it lasts for the whole process,
         * not for one activity.
         */
        private val shownMap = HashMap<String, Boolean>()

        @JvmStatic
        fun permissionGranted(productIdentifier: String) {
            shownMap.put(productIdentifier, false)
        }
    }

    private fun setShown() {
        shownMap.put(guide.productIdentifier, true)
    }

    private fun shouldShow(): Boolean {
        return if (shownMap.containsKey(guide.productIdentifier)) {
            !shownMap.get(guide.productIdentifier)!!
        } else {
            true
        }
    }

    // Marks the guide as shown before building the dialog, so a second call while the first dialog
    // is open returns false. For example: show() gives true, show() gives false, then
    // permissionGranted(id), then show() gives true again.
    fun show(): Boolean {
        if (!shouldShow()) {
            return false
        }

        setShown();

        AlertDialog.Builder(activity)
            .setTitle(R.string.NOT_AVAILABLE)
            .setMessage(R.string.USER_NO_LONGER_HAS_ACCESS)
            .setPositiveButton(R.string.OK) { di, _ -> di.dismiss() }
            .setCancelable(false)
            .setOnDismissListener {
                // Back presses and outside touches cannot cancel the dialog, so in normal use this
                // runs after OK dismisses it.
                onDismiss.invoke()
            }
            .show()

        return true
    }
}
