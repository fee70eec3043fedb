/*
 * Shows a list of leaderboard actions, with one row per action giving its title, point value, how
 * often it pays out and a description. setItems copies the actions into the adapter and tells the
 * RecyclerView to redraw. The RecyclerView then calls onCreateViewHolder to inflate a row and
 * onBindViewHolder to fill it. onBind applies the theme colours first and then sets the text,
 * using the outer class's getTitle and getDescription. The holder is an inner class, so it can
 * reach those two private lookups.
 */
package com.sydato.android.leaderboard

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.R
import com.sydato.ui.util.AppThemeUtil

/**
 * The adapter has only one view type, so every holder it creates is a PointValueItemViewHolder.
 */
class PointValueRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list and only setItems fills it, so later changes to the caller's list
     * have no effect until setItems is called again.
     */
    private val items: MutableList<LeaderboardAction>

    init {
        this.items = ArrayList<LeaderboardAction>()
    }

    /**
     * Replaces the whole content, and an empty list leaves no rows. notifyDataSetChanged rebinds
     * every visible row with no diffing, so changed, added or removed items are not animated.
     */
    fun setItems(pointValueItems: List<LeaderboardAction>) {
        items.clear()
        items.addAll(pointValueItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This cast holds only because onCreateViewHolder always returns PointValueItemViewHolder.
     * Adding a second view type would need a check on getItemViewType before casting.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as PointValueItemViewHolder).onBind(items[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PointValueItemViewHolder(parent)
    }

    /**
     * Builds the short description for a row by switching on the action type. Any type not listed,
     * including new enum values, falls through to the UNKNOWN string instead of throwing.
     */
    private fun getDescription(action: LeaderboardAction, res: Resources): String {
        val actionType = action.getActionType()
        val actionDescription: String

        when (actionType) {
            LeaderboardActionType.FORM_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_SUBMIT_FORM)
            LeaderboardActionType.LOGIN_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_LOG_IN_TO_APP)
            LeaderboardActionType.CONNECT_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_CONNECT_WITH_USERS)
            LeaderboardActionType.LIKE_PHOTO_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_LIKE_PHOTO)
            LeaderboardActionType.POST_PHOTO_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_POST_PHOTO)
            LeaderboardActionType.ADD_SESSION_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_ADD_SESSION)
            LeaderboardActionType.LIKE_SESSION_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_LIKE_SESSION)
            LeaderboardActionType.POST_SESSION_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_POST_SESSION)
            LeaderboardActionType.COMMENT_PHOTO_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_COMMENT_PHOTO)
            LeaderboardActionType.LIKE_INTERACT_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_LIKE_INTERACT)
            LeaderboardActionType.POST_INTERACT_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_POST_INTERACT)
            LeaderboardActionType.CHECKIN_SESSION_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_CHECKIN_SESSION)
            LeaderboardActionType.COMMENT_SESSION_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_COMMENT_SESSION)
            LeaderboardActionType.COMMENT_INTERACT_POINTS -> actionDescription = res.getString(R.string.LEADERBOARD_COMMENT_INTERACT)
            LeaderboardActionType.CUSTOM_FORM_POINTS -> {
                // Takes the first value of the form-name map in that map's iteration order. It is
                // null when the map is missing or empty.
                val formName = action.getFormName()?.values?.firstOrNull()
                actionDescription = res.getString(R.string.LEADERBOARD_SUBMIT_CUSTOM_FORM, formName)
            }
            else -> actionDescription = res.getString(R.string.UNKNOWN)
        }

        return actionDescription
    }

    /**
     * Mirrors getDescription but uses longer, action-phrased strings. FORM_POINTS, LOGIN_POINTS,
     * LIKE_PHOTO_POINTS and CUSTOM_FORM_POINTS share the same string in both. When a new action
     * type is added, both switches must be updated, or one of them will show UNKNOWN.
     */
    private fun getTitle(action: LeaderboardAction, res: Resources): String {
        val actionType = action.getActionType()
        val actionTitle: String

        when (actionType) {
            LeaderboardActionType.FORM_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_SUBMIT_FORM)
            LeaderboardActionType.LOGIN_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_LOG_IN_TO_APP)
            LeaderboardActionType.CONNECT_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_CONNECT_WITH_A_USER)
            LeaderboardActionType.LIKE_PHOTO_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_LIKE_PHOTO)
            LeaderboardActionType.POST_PHOTO_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_POST_A_PHOTO)
            LeaderboardActionType.ADD_SESSION_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_ADD_SESSION_TO_MY_SCHEDULE)
            LeaderboardActionType.LIKE_SESSION_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_LIKE_A_SESSION_DISUSSION_POST)
            LeaderboardActionType.POST_SESSION_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_POST_IN_A_SESSION_DISCUSSION)
            LeaderboardActionType.COMMENT_PHOTO_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_COMMENT_ON_A_PHOTO)
            LeaderboardActionType.LIKE_INTERACT_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_LIKE_AN_INTERACT_POST)
            LeaderboardActionType.POST_INTERACT_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_POST_ON_INTERACT)
            LeaderboardActionType.CHECKIN_SESSION_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_BE_VERIFIED_FOR_A_SESSION)
            LeaderboardActionType.COMMENT_SESSION_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_COMMENT_ON_A_SESSION_DISCUSSION_POST)
            LeaderboardActionType.COMMENT_INTERACT_POINTS -> actionTitle = res.getString(R.string.LEADERBOARD_COMMENT_ON_AN_INTERACT_POST)
            LeaderboardActionType.CUSTOM_FORM_POINTS -> {
                val formName = action.getFormName()?.values?.firstOrNull()
                actionTitle = res.getString(R.string.LEADERBOARD_SUBMIT_CUSTOM_FORM, formName)
            }
            else -> actionTitle = res.getString(R.string.UNKNOWN)
        }

        return actionTitle
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself. Passing
     * parent still lets the layout's root layout params resolve against it.
     */
    inner class PointValueItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_point_value_item,
                            parent, false)) {

        private val context: Context
        private val resources: Resources
        private val title: TextView
        private val value: TextView
        private val frequency: TextView
        private val description: TextView

        /**
         * Looks up the four text views once per holder, so later binds of recycled rows skip
         * findViewById.
         */
        init {

            context = itemView.getContext()
            // cache some helpers
            resources = itemView.getResources()
            title = itemView
                    .findViewById(R.id.titleTextView)
            value = itemView
                    .findViewById(R.id.valueTextView)
            frequency = itemView
                    .findViewById(R.id.frequencyTextView)
            description = itemView
                    .findViewById(R.id.descriptionTextView)
        }

        /**
         * Runs on every bind, so a recycled row always ends up with the current theme colours
         * whatever it showed before.
         */
        private fun applyTheme() {
            val primaryRowColor = AppThemeUtil.getColor(context, R.color.row_text_main)
            title.setTextColor(primaryRowColor)
            value.setTextColor(primaryRowColor)
            description.setTextColor(
                    AppThemeUtil.getColor(context, R.color.row_text_sub))
            val drawable = frequency.background
            // SRC_ATOP paints the pill colour only over the background's existing opaque pixels,
            // so the pill keeps its shape.
            drawable.colorFilter = PorterDuffColorFilter(
                    AppThemeUtil.getColor(context, R.color.pill_bgd),
                    PorterDuff.Mode.SRC_ATOP)
            frequency.setTextColor(
                    AppThemeUtil.getColor(context, R.color.pill_text))
            itemView.setBackgroundColor(
                    AppThemeUtil.getColor(context, R.color.row_bgd))
        }

        /**
         * Fills a row from one action. Theming comes before the text, and each field is set on
         * every bind, so nothing is left over from the row's previous item.
         */
        fun onBind(item: LeaderboardAction) {
            applyTheme()

            title.setText(getTitle(item, resources))
            // The point count is passed as the format argument of the LEADERBOARD_FULL_SCORE
            // string.
            value.setText(
                    resources.getString(R.string.LEADERBOARD_FULL_SCORE,
                            item.getPoints()))
            // Only a frequency of exactly 1 gets the first-time label. Any other value, such as 0
            // or 3, gets the every-time label.
            frequency.setText(
                    resources.getString(if (item.getFrequency() == 1)
                        R.string.LEADERBOARD_FIRST_TIME
                    else
                        R.string.LEADERBOARD_EVERY_TIME))
            description.setText(getDescription(item, resources))
        }
    }

}
