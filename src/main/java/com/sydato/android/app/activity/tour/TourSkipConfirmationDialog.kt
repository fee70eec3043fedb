/*
 * Shows a yes/no alert that asks whether to skip to a given tour stop. One AlertDialog is built on
 * first use and kept for later calls, which replace only its message and positive action.
 */
package com.sydato.android.app.activity.tour

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.persistence.guide.GuideTourStop

class TourSkipConfirmationDialog(val context: Activity) {

    companion object {
        /**
         * Turns a stop rank into a position one lower, so rank 3 gives 2f; a null rank gives -1f.
         */
        fun calculateSkipPosition(tourStop: GuideTourStop): Float {
            return if (tourStop.rank == null) -1f else tourStop.rank.toDouble().toFloat() - 1
        }
    }

    var dialog: AlertDialog? = null

    /**
     * The title and the negative button are set once, when the dialog is created. The message and
     * the positive listener are set again on every call, so a reused dialog always acts on the
     * latest stop.
     */
    fun showDialog(tourStop: GuideTourStop, onPositiveClickListener: DialogInterface.OnClickListener) {
        val alertDialog = dialog
        if (alertDialog == null) {
            val builder = AlertDialog.Builder(context)
                    .setTitle(R.string.SKIP_TO_THIS_STOP)
                    .setNegativeButton(R.string.NO, null)
            dialog = builder.create()
        }

        dialog?.setMessage(tourStop.name)
        dialog?.setButton(DialogInterface.BUTTON_POSITIVE, context.resources.getString(R.string.YES_SKIP), onPositiveClickListener)

        // The dialog is not shown again while it is already visible, so a repeat call only swaps
        // its text and action in place.
        dialog?.takeIf { !it.isShowing }?.show()
    }
}
