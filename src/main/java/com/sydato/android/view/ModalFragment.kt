/*
 * Base for modal dialogs that share one rounded frame: each subclass supplies a layout and binds
 * it in bindView, and show(activity) registers the dialog with ModalManager before displaying it.
 * Showing swaps the activity's system dim for the app's own dim, and dismissing clears that dim
 * and notifies the stored binding. The width is recomputed on every resume.
 */
package com.sydato.android.view

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.sydato.android.R
import com.sydato.android.app.dialog.ModalManager
import com.sydato.ui.util.DimBackgroundUtil
import com.sydato.ui.util.RoundedCornerOutlineProvider
import com.sydato.util.DisplayUtil

abstract class ModalFragment : DialogFragment() {
    /**
     * Set by show(activity); stays null if the dialog is shown any other way, so onDismiss then
     * skips the manager callback.
     */
    private var modalBinding: ModalManager.ModalManagerBinding? = null

    private fun setDialogWidth() {
        activity?.let {
            // For example, if 100dp is 300px and 500dp is 1500px, a 1080px-wide screen gives
            // min(780, 1500) = 780px.
            val displayMetrics = DisplayMetrics().apply { it.windowManager.defaultDisplay.getMetrics(this) }
            // Screen width minus 100dp, capped at 500dp
            val desiredWidth = minOf(displayMetrics.widthPixels - DisplayUtil.dpToPx(it, 100), DisplayUtil.dpToPx(it, 500))
            dialog?.window?.setLayout(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    @LayoutRes
    abstract fun getViewId(): Int

    abstract val fragmentTag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ModalDialog)
        // Keeps the same instance across configuration changes, which onDestroyView relies on.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_base_modal_dialog, container, false)
        // Subclass content is placed inside this rounded container, so every modal gets the same
        // corner radius.
        val contentContainer = view.findViewById<View>(R.id.content) as ViewGroup
        contentContainer.outlineProvider = RoundedCornerOutlineProvider(contentContainer.context.resources.getDimension(R.dimen.popup_corner_radius))
        // Inflated with the container as parent for layout params, attached by hand, then passed
        // to bindView before the view is returned.
        val contentView = inflater.inflate(getViewId(), contentContainer, false)
        contentContainer.addView(contentView)
        bindView(contentView)

        return view
    }

    override fun onDestroyView() {
        // On a retained instance, the dismiss message is cleared before the view is torn down, so
        // destroying the view does not also dismiss the dialog.
        dialog?.takeIf { retainInstance }?.setDismissMessage(null)
        super.onDestroyView()
    }

    abstract fun bindView(view: View)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Undoes the dim applied in show() before telling the manager this modal is gone.
        DimBackgroundUtil.clearDim(activity as Activity)
        modalBinding?.onDismiss()
    }

    override fun onResume() {
        super.onResume()
        // Width is applied here, once the dialog window exists.
        setDialogWidth()
    }

    protected open fun onShow() {}

    @Suppress("DEPRECATION")
    fun show(activity: AppCompatActivity) {
        val fm = activity.supportFragmentManager
        // Skips showing if this tag is already in the manager or this instance is already added,
        // so repeated calls don't stack duplicates.
        val foundFragmentWithTag = fm.findFragmentByTag(fragmentTag) != null || isAdded

        modalBinding = ModalManager.ModalManagerBinding(fragmentTag, object : ModalManager.ModalManagerInterface {
            override fun show() {
                this@ModalFragment.show(fm, fragmentTag)
                // Replaces the activity window's system dim with the app's dim, which onDismiss
                // clears.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                DimBackgroundUtil.applyAppBgdDim(activity)
                this@ModalFragment.onShow()
            }
        })

        if (!foundFragmentWithTag) {
            modalBinding?.show()
        }
    }
}
