/*
 * Shows the enabled leaderboard actions as a list inside a full-screen dialog. Callers pass
 * actions through setItems, which keeps them in a field and in the adapter; onCreateView gives
 * them to the adapter again when the view is built. show builds a ModalManager binding whose
 * callback shows the dialog and switches to the app's own background dim. onDismiss removes that
 * dim and tells the binding. The instance is retained across configuration changes, so the list
 * and adapter outlive the view.
 */
package com.sydato.android.leaderboard

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.dialog.ModalManager
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DimBackgroundUtil

class PointValueModalFragment : DialogFragment() {

    /**
     * This is set on each call to show and used in onDismiss; it stays null if show was never
     * called.
     */
    private var modalBinding: ModalManager.ModalManagerBinding? = null

    private val adapter: PointValueRecyclerViewAdapter = PointValueRecyclerViewAdapter()
    private val items: MutableList<LeaderboardAction> = mutableListOf()

    fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }

    fun setItems(actions: List<LeaderboardAction>) {
        items.clear()
        // The list is cleared first so repeated calls replace the rows instead of adding to them.
        // Disabled actions are dropped: for three actions with one disabled, two rows are shown.
        items.addAll(actions.filter { it.enabled })
        adapter.setItems(items)
    }

    fun show(activity: AppCompatActivity) {
        val fragmentManager = activity.supportFragmentManager
        // This is false when a fragment with the same tag is already in the manager or this
        // instance is already added, which stops a second copy of the dialog.
        val canShow = fragmentManager.findFragmentByTag(getFragmentTag()) == null && !isAdded

        // The binding is built even when canShow is false; the dialog appears only when its show
        // callback runs.
        modalBinding = ModalManager.ModalManagerBinding(getFragmentTag(), object : ModalManager.ModalManagerInterface {
            override fun show() {
                this@PointValueModalFragment.show(fragmentManager, getFragmentTag())

                // The window's own dim flag is cleared so only the dim from DimBackgroundUtil
                // applies. onDismiss clears that dim again.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                DimBackgroundUtil.applyAppBgdDim(activity)
                onShow()
            }
        })

        if (canShow) {
            modalBinding!!.show()
        }
    }

    protected open fun onShow() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its items and adapter, when the activity is recreated.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.view_point_value_modal, container, false)
        val closeButton = rootView.findViewById<ImageView>(R.id.closeButton).apply {
            setOnClickListener { this@PointValueModalFragment.dismiss() }
        }

        rootView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@PointValueModalFragment.adapter
            layoutManager = LinearLayoutManager(this@PointValueModalFragment.context)
            addItemDecoration(DividerItemDecoration(this@PointValueModalFragment.context, DividerItemDecoration.VERTICAL))
        }

        rootView.setBackgroundColor(AppThemeUtil.getColor(context, R.color.row_bgd))
        closeButton.setColorFilter(AppThemeUtil.getColor(context, R.color.app_bgd_link))

        // The view can be rebuilt while the instance is retained, so the stored items are given to
        // the adapter again.
        adapter.setItems(items)

        return rootView
    }

    override fun onDestroyView() {
        val dialog = dialog
        if (dialog != null && retainInstance) {
            // On a retained instance, this stops the view's destruction during a configuration
            // change from sending the dismiss message, which would run onDismiss and clear the dim
            // and the binding.
            dialog.setDismissMessage(null)
        }

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DimBackgroundUtil.clearDim(activity!!)
        modalBinding?.onDismiss()
    }

    override fun onStart() {
        super.onStart()

        // The dialog window only exists once the dialog is created, so the full-screen size is set
        // here rather than in onCreateView.
        if (dialog != null && dialog!!.window != null){
            dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    companion object {
        const val FRAGMENT_TAG = "FRAGMENT_POINT_VALUE_MODAL"

        fun newInstance(): PointValueModalFragment {
            val fragment = PointValueModalFragment()
            val arguments = Bundle()
            fragment.arguments = arguments
            return fragment
        }
    }
}
