/*
 * Feeds a RecyclerView whose first position is a header row showing the first three users passed
 * to setItems, while each later position shows one of the remaining users with its rank. setItems
 * splits the incoming list into two adapter lists, and the two inner view holders read them along
 * with the adapter's shared modal fragments and isActive flag. The user whose id matches
 * GlobalsUtil.CURRENT_USER's id, compared as strings, is highlighted and made tappable to open the
 * earning-history modal. Click handlers read the modal fields only when tapped, so the modals may
 * be set after binding, but isActive is read at bind time.
 */
package com.sydato.android.leaderboard

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.sydato.android.R
import com.sydato.android.registration.SignUpForkActivity
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.AvatarPlaceholderDrawer
import com.sydato.ui.component.Keyline
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.CircleTransformation
import com.squareup.picasso.Picasso

class LeaderboardRecyclerViewAdapter(val activity: AppCompatActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds up to three leading users; the header row exists only while this list is non-empty.
     */
    private val topThreeUsers = mutableListOf<LeaderboardUserItem>()
    /**
     * Holds the users after the third; adapter position p shows items[p - 1].
     */
    private val items = mutableListOf<LeaderboardUserItem>()

    /**
     * A null modal makes the taps that would open it do nothing, since every call goes through a
     * safe call.
     */
    private var earningHistoryModal: EarningHistoryModalFragment? = null
    private var pointValueModal: PointValueModalFragment? = null
    /**
     * When true, the header hides its pause banner and keyline; when false, it shows them.
     */
    private var isActive = true

    fun setEarningHistoryModal(earningHistoryModal: EarningHistoryModalFragment?) {
        this.earningHistoryModal = earningHistoryModal
    }

    fun setPointValueModal(pointValueModal: PointValueModalFragment?) {
        this.pointValueModal = pointValueModal
    }

    /**
     * Calls no notify method, so the header shows the new value only after its next bind.
     */
    fun setIsActive(isActive: Boolean) {
        this.isActive = isActive
    }

    /**
     * Adds one slot for the header when any top user exists. For example, 5 users give 3 top users
     * plus 2 items, so the count is 3; 2 users give a count of 1 (header only); 0 users give 0.
     */
    override fun getItemCount() = items.size + if (topThreeUsers.isNotEmpty()) 1 else 0

    /**
     * Type 0 is the header and type 1 is a user row; onCreateViewHolder and onBindViewHolder both
     * depend on this mapping.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 1 shows items[0], the fourth user overall, so the rank passed in is 1 + 3 = 4.
        if (position == 0) {
            (holder as LeaderboardTopThreeItemViewHolder).onBind(topThreeUsers)
        } else {
            (holder as LeaderboardUserItemViewHolder).onBind(items[position - 1], position + 3)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) LeaderboardTopThreeItemViewHolder(parent) else LeaderboardUserItemViewHolder(parent)

    /**
     * Clearing both lists first means each call replaces the old data rather than adding to it.
     * The elements are copied into the adapter's own lists.
     */
    fun setItems(leaderboardUserItems: List<LeaderboardUserItem>) {
        topThreeUsers.clear()
        items.clear()
        // With 7 users, 3 go to the header and 4 go to rows; with 3 or fewer, all go to the header
        // and no rows remain.
        if (leaderboardUserItems.size > 3) {
            topThreeUsers.addAll(leaderboardUserItems.subList(0,3))
            items.addAll(leaderboardUserItems.subList(3,leaderboardUserItems.size))
        } else {
            topThreeUsers.addAll(leaderboardUserItems)
        }
        // Rebinds every row, because both the header and the row offsets may have changed.
        notifyDataSetChanged()
    }

    /**
     * Builds a placeholder from the name, passing a null name as an empty string. Picasso shows
     * this placeholder while the image loads and again if the load fails.
     */
    private fun setAvatar(view: ImageView?, url: String?, name: String?) {
        val placeHolder =
            AvatarPlaceholderDrawer.createAvatar(view?.context, name ?: "")
        if (!url.isNullOrEmpty()) {
            Picasso.with(view?.context)
                .load(url)
                .transform(CircleTransformation())
                .centerCrop()
                .fit()
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(view)
        } else {
            // Without a URL, no load is attempted and the placeholder is shown directly.
            view?.setImageDrawable(placeHolder)
        }
    }

    /**
     * There is only ever one header, at position 0. Its views are looked up once, when the holder
     * is created, and are reused on every bind.
     */
    inner class LeaderboardTopThreeItemViewHolder(private val parent: ViewGroup) : ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.leaderboard_top_three_users_row_view,
            parent,
            false
        )
    ) {
        private val topOneName = itemView.findViewById<TextView>(R.id.topOneName)
        private val topOneScore = itemView.findViewById<TextView>(R.id.topOneScore)
        private val topOneAvatar = itemView.findViewById<ImageView>(R.id.topOneAvatar)
        private val topOneRank = itemView.findViewById<TextView>(R.id.topOneRank)
        private val topTwoName = itemView.findViewById<TextView>(R.id.topTwoName)
        private val topTwoScore = itemView.findViewById<TextView>(R.id.topTwoScore)
        private val topTwoAvatar = itemView.findViewById<ImageView>(R.id.topTwoAvatar)
        private val topTwoRank = itemView.findViewById<TextView>(R.id.topTwoRank)
        private val topThreeName = itemView.findViewById<TextView>(R.id.topThreeName)
        private val topThreeScore = itemView.findViewById<TextView>(R.id.topThreeScore)
        private val topThreeAvatar = itemView.findViewById<ImageView>(R.id.topThreeAvatar)
        private val topThreeRank = itemView.findViewById<TextView>(R.id.topThreeRank)
        private val howToButton = itemView.findViewById<AppCompatButton>(R.id.howToButton)
        private val loginButton = itemView.findViewById<AppCompatButton>(R.id.loginButton)
        private val myPointsButton = itemView.findViewById<AppCompatButton>(R.id.myPointsButton)
        private val pauseBanner = itemView.findViewById<TextView>(R.id.pauseBanner)
        private val keyline = itemView.findViewById<Keyline>(R.id.keyline)
        private val rowView = itemView.findViewById<LinearLayout>(R.id.row_view)
        private val context = itemView.context
        private val res = itemView.resources

        /**
         * Runs at the start of each bind. setTopUserView then overrides the current user's name
         * colour, so this call must come first or the highlight would be painted over.
         */
        private fun applyTheme() {
            val bgdColor = AppThemeUtil.getColor(context, R.color.list_header_bgd)

            rowView.setBackgroundColor(bgdColor)
            itemView.setBackgroundColor(bgdColor)
            itemView.findViewById<ConstraintLayout>(R.id.topThreeView).setBackgroundColor(bgdColor)

            val textColor = AppThemeUtil.getColor(context, R.color.list_header_text)
            topOneName.setTextColor(textColor)
            topOneScore.setTextColor(textColor)
            topOneRank.setTextColor(textColor)
            topTwoName.setTextColor(textColor)
            topTwoScore.setTextColor(textColor)
            topTwoRank.setTextColor(textColor)
            topThreeName.setTextColor(textColor)
            topThreeScore.setTextColor(textColor)
            topThreeRank.setTextColor(textColor)

            val linkColor = AppThemeUtil.getColor(context, R.color.app_bgd_link)
            loginButton.setTextColor(linkColor)
            myPointsButton.setTextColor(linkColor)
        }

        private fun setActiveEarningState(isActive: Boolean) {
            // The pause banner and keyline appear only while earning is not active.
            val viewVisibility = if (isActive) View.GONE else View.VISIBLE
            keyline.visibility = viewVisibility
            pauseBanner.visibility = viewVisibility
        }

        /**
         * The how-to button stays visible in both states; only the login and my-points buttons
         * swap.
         */
        private fun setLoggedInButtonState(isLoggedIn: Boolean) {
            if (isLoggedIn) {
                loginButton.visibility = View.GONE
                howToButton.visibility = View.VISIBLE
                myPointsButton.visibility = View.VISIBLE
            } else {
                loginButton.visibility = View.VISIBLE
                howToButton.visibility = View.VISIBLE
                myPointsButton.visibility = View.GONE
            }
        }

        private fun setTopThreeItemVisibility(visibility: Boolean) {
            val theVisibility = if (visibility) { View.VISIBLE } else { View.GONE }
            topThreeRank.visibility = theVisibility
            topThreeAvatar.visibility = theVisibility
            topThreeName.visibility = theVisibility
            topThreeScore.visibility = theVisibility
        }

        private fun setTopTwoItemVisibility(visibility: Boolean) {
            val theVisibility = if (visibility) { View.VISIBLE } else { View.GONE }
            topTwoRank.visibility = theVisibility
            topTwoAvatar.visibility = theVisibility
            topTwoName.visibility = theVisibility
            topTwoScore.visibility = theVisibility
        }

        /**
         * Name, score and avatar views are nullable, and each write is skipped when its view is
         * null.
         */
        private fun setTopUserView(
            item: LeaderboardUserItem,
            name: TextView?,
            score: TextView?,
            avatar: ImageView?
        ) {
            setAvatar(avatar, item.avatarUrl, item.firstName)

            if (name != null) {
                // Both the first and last name are passed as format arguments even when the
                // anonymous string is chosen; it is chosen for a null or empty first name.
                name.text = res.getString(
                    if (item.firstName.isNullOrEmpty()) {
                        R.string.LEADERBOARD_ANONYMOUS
                    } else {
                        R.string.LEADERBOARD_FIRST_LAST_NAME
                    },
                    item.firstName,
                    item.lastName
                )
            }

            if (score != null) {
                score.text = res.getString(R.string.LEADERBOARD_SCORE, item.score)
            }

            // highlight the current user; tapping opens their earning history
            if (GlobalsUtil.CURRENT_USER?.id.toString() == item.id) {
                name?.setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd_link))

                avatar?.setOnClickListener { earningHistoryModal?.show(activity) }
                name?.setOnClickListener { earningHistoryModal?.show(activity) }
            } else {
                name?.setTextColor(AppThemeUtil.getColor(context, R.color.list_header_text))
                avatar?.setOnClickListener(null)
                name?.setOnClickListener(null)
            }
        }

        /**
         * This parameter is the top-three list passed in by onBindViewHolder, not the adapter's
         * items field. Button listeners are reattached on every bind.
         */
        fun onBind(items: List<LeaderboardUserItem>) {
            applyTheme()

            howToButton.setOnClickListener { pointValueModal?.show(activity) }
            loginButton.setOnClickListener { SignUpForkActivity.start(activity) }
            myPointsButton.setOnClickListener { earningHistoryModal?.show(activity) }

            setLoggedInButtonState(GlobalsUtil.CURRENT_USER != null)
            setActiveEarningState(isActive)

            // The header only exists when the top-three list is non-empty, so the empty case is
            // not reached through the adapter; if it were, the user slots would keep whatever they
            // last showed.
            if (items.isNotEmpty()) {
                setTopUserView(items[0], topOneName, topOneScore, topOneAvatar)
                // The list holds at most three users, so a size above 2 means exactly three: 3
                // users show all slots, 2 hide the third slot, and 1 hides the second and third.
                if (items.size > 2) {
                    setTopTwoItemVisibility(true)
                    setTopUserView(items[1], topTwoName, topTwoScore, topTwoAvatar)
                    setTopThreeItemVisibility(true)
                    setTopUserView(items[2], topThreeName, topThreeScore, topThreeAvatar)
                } else if (items.size == 2) {
                    setTopTwoItemVisibility(true)
                    setTopUserView(items[1], topTwoName, topTwoScore, topTwoAvatar)
                    setTopThreeItemVisibility(false)
                } else {
                    setTopTwoItemVisibility(false)
                    setTopThreeItemVisibility(false)
                }
            }
        }
    }

    /**
     * Binds one user after the top three, shown with the rank the adapter computes.
     */
    inner class LeaderboardUserItemViewHolder(parent: ViewGroup) : ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_leaderboard_user_item,
            parent,
            false
        )
    ) {
        private val context = itemView.context
        private val nameView = itemView.findViewById<TextView>(R.id.name)
        private val rankView = itemView.findViewById<TextView>(R.id.rank)
        private val scoreView = itemView.findViewById<TextView>(R.id.score)
        private val avatarView = itemView.findViewById<ImageView>(R.id.avatarView)

        /**
         * Resets the colours on every bind, so a recycled row that last showed the current user
         * loses the link colour.
         */
        private fun applyTheme() {
            val color = AppThemeUtil.getColor(context, R.color.row_text_main)
            rankView.setTextColor(color)
            nameView.setTextColor(color)
            scoreView.setTextColor(color)
            itemView.setBackgroundColor(AppThemeUtil.getColor(context, R.color.row_bgd))
        }

        fun onBind(item: LeaderboardUserItem, rank: Int) {
            applyTheme()
            rankView.text = rank.toString()
            nameView.text = itemView.resources.getString(
                if (item.firstName.isNullOrEmpty()) {
                    R.string.LEADERBOARD_ANONYMOUS
                } else { R.string.LEADERBOARD_FIRST_LAST_NAME },
                item.firstName, item.lastName
            )

            scoreView.text = itemView.resources.getString(R.string.LEADERBOARD_SCORE, item.score)
            setAvatar(avatarView, item.avatarUrl, item.firstName)

            // The current user's row is shown in bold with the link colour, and the whole row
            // opens the earning-history modal when tapped.
            if (item.id == GlobalsUtil.CURRENT_USER?.id.toString()) {
                nameView.setTypeface(nameView.typeface, Typeface.BOLD)
                nameView.setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd_link))
                itemView.setOnClickListener { earningHistoryModal?.show(activity) }
            } else {
                // Restores the normal typeface and clears the click listener; the colour was
                // already reset by applyTheme.
                nameView.setTypeface(null, Typeface.NORMAL)
                itemView.setOnClickListener(null)
            }
        }
    }
}
