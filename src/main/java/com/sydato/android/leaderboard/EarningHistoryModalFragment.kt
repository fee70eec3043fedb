/*
 * Earnings live in the fragment's own list, which outlives its views. setItems may run before or
 * after the view exists, and bindItems pushes the total, the empty line and the adapter refresh
 * only while a binding is present. show wraps the real show in a ModalManager binding and runs it
 * only when no fragment with this tag is present. Dismissal clears the dim and tells that binding.
 */
package com.sydato.android.leaderboard

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.dialog.ModalManager
import com.sydato.android.databinding.ViewEarningHistoryModalBinding
import com.sydato.android.databinding.ViewHolderEarningHistoryItemBinding
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DimBackgroundUtil
import org.joda.time.DateTime

/**
 * The signed-in user's earning history on a leaderboard, as PointValueModalFragment shows its
 * point values: the user's avatar, the points earned in all, and each earning (when, for what,
 * how many points), or a line saying there are none yet.
 */
class EarningHistoryModalFragment : DialogFragment() {

    /**
     * Replaced on each show call, even when showing is skipped; it is null until show runs, hence
     * the ?. in onDismiss.
     */
    private var modalBinding: ModalManager.ModalManagerBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ViewEarningHistoryModalBinding? = null
    /**
     * This is the one list the adapter reads. It is cleared and refilled in place, so the adapter
     * always sees the current earnings.
     */
    private val items: MutableList<LeaderboardUserActionItem> = mutableListOf()
    private val adapter = EarningAdapter()

    fun setItems(earnings: List<LeaderboardUserActionItem>) {
        items.clear()
        items.addAll(earnings)
        bindItems()
    }

    fun show(activity: AppCompatActivity) {
        val fragmentManager = activity.supportFragmentManager
        // A second show while the modal is up, such as a double tap, shows nothing.
        val canShow = fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null && !isAdded
        modalBinding = ModalManager.ModalManagerBinding(FRAGMENT_TAG, object : ModalManager.ModalManagerInterface {
            override fun show() {
                this@EarningHistoryModalFragment.show(fragmentManager, FRAGMENT_TAG)
                // Window dimming is turned off on the activity's window and the app's background
                // dim applied instead; onDismiss clears it.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                DimBackgroundUtil.applyAppBgdDim(activity)
            }
        })
        if (canShow) {
            modalBinding!!.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its items and adapter, across configuration changes, so the
        // list need not be set again.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewEarningHistoryModalBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.closeButton.setOnClickListener { dismiss() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        val user = GlobalsUtil.CURRENT_USER
        ActionBarUtil.setAvatar(context, binding.avatar, user?.avatar, user?.firstName)
        binding.root.setBackgroundColor(AppThemeUtil.getColor(context, R.color.row_bgd))
        binding.closeButton.setColorFilter(AppThemeUtil.getColor(context, R.color.app_bgd_link))
        // Fills the new view with whatever setItems stored before the view existed.
        bindItems()
        return binding.root
    }

    private fun bindItems() {
        val binding = binding ?: return
        // The total sums every item's points: items worth 5, 10 and 3 show 18 in the
        // LEADERBOARD_FULL_SCORE format, and an empty list shows 0.
        binding.pointsTextView.text = getString(R.string.LEADERBOARD_FULL_SCORE, items.sumOf { it.points })
        binding.emptyHistoryTextView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // A full refresh, since setItems replaces every item at once.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // For a retained instance the dismiss message is cleared, so tearing down the view on a
        // configuration change is not reported as a dismissal of the dialog.
        if (retainInstance) {
            dialog?.setDismissMessage(null)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dim is cleared only while the fragment is still attached to an activity.
        activity?.let { DimBackgroundUtil.clearDim(it) }
        modalBinding?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    private inner class EarningAdapter : RecyclerView.Adapter<EarningViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EarningViewHolder(ViewHolderEarningHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: EarningViewHolder, position: Int) = holder.onBind(items[position])
    }

    private class EarningViewHolder(val binding: ViewHolderEarningHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: LeaderboardUserActionItem) {
            val res = itemView.resources
            // A missing createdAt passes null to setDate; otherwise the value goes through joda
            // DateTime to a Date.
            binding.createdAtTextView.setDate(item.createdAt?.let { DateTime(it).toDate() })
            // An action with no entry in DESCRIPTIONS shows UNKNOWN.
            binding.descriptionTextView.text = res.getString(DESCRIPTIONS[item.action] ?: R.string.UNKNOWN)
            binding.valueTextView.text = res.getString(R.string.LEADERBOARD_FULL_SCORE, item.points)
        }
    }

    companion object {
        const val FRAGMENT_TAG = "FRAGMENT_EARNING_HISTORY_MODAL"

        /**
         * Each of the fifteen action types has an entry here, and the two form types share one
         * string.
         */
        private val DESCRIPTIONS = mapOf(
            LeaderboardActionType.FORM_POINTS to R.string.LEADERBOARD_SUBMIT_FORM,
            LeaderboardActionType.CUSTOM_FORM_POINTS to R.string.LEADERBOARD_SUBMIT_FORM,
            LeaderboardActionType.LOGIN_POINTS to R.string.LEADERBOARD_LOG_IN_TO_APP,
            LeaderboardActionType.CONNECT_POINTS to R.string.LEADERBOARD_CONNECT_WITH_A_USER,
            LeaderboardActionType.LIKE_PHOTO_POINTS to R.string.LEADERBOARD_LIKE_PHOTO,
            LeaderboardActionType.POST_PHOTO_POINTS to R.string.LEADERBOARD_POST_A_PHOTO,
            LeaderboardActionType.ADD_SESSION_POINTS to R.string.LEADERBOARD_ADD_SESSION_TO_MY_SCHEDULE,
            LeaderboardActionType.LIKE_SESSION_POINTS to R.string.LEADERBOARD_LIKE_A_SESSION_DISUSSION_POST,
            LeaderboardActionType.POST_SESSION_POINTS to R.string.LEADERBOARD_POST_IN_A_SESSION_DISCUSSION,
            LeaderboardActionType.COMMENT_PHOTO_POINTS to R.string.LEADERBOARD_COMMENT_ON_A_PHOTO,
            LeaderboardActionType.LIKE_INTERACT_POINTS to R.string.LEADERBOARD_LIKE_AN_INTERACT_POST,
            LeaderboardActionType.POST_INTERACT_POINTS to R.string.LEADERBOARD_POST_ON_INTERACT,
            LeaderboardActionType.CHECKIN_SESSION_POINTS to R.string.LEADERBOARD_BE_VERIFIED_FOR_A_SESSION,
            LeaderboardActionType.COMMENT_SESSION_POINTS to R.string.LEADERBOARD_COMMENT_ON_A_SESSION_DISCUSSION_POST,
            LeaderboardActionType.COMMENT_INTERACT_POINTS to R.string.LEADERBOARD_COMMENT_ON_AN_INTERACT_POST
        )

        fun newInstance(): EarningHistoryModalFragment {
            val fragment = EarningHistoryModalFragment()
            // An empty arguments bundle is set; the earnings come through setItems, not through
            // the arguments.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
