/*
 * Renders one leaderboard snapshot card in a RecyclerView feed. The constructor inflates the card
 * and looks up every view once, and configure fills them on each bind. A bind applies theme
 * colours, sets the time, fills up to three podium slots from the snapshot's top scorers and wires
 * the button that opens the full leaderboard. FeedViewHelper then sets up the shared card footer.
 * showScorers and the nested size checks in configure use the same thresholds, so a slot's views
 * are shown only when the slot also receives data.
 */
package com.sydato.android.feed.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.leaderboard.LeaderboardActivity
import com.sydato.attendees.blocklist.BlocklistInfo
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.feed.card.LeaderboardSnapshot
import com.sydato.module_common.GuideParams
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.AvatarPlaceholderDrawer
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.component.DateTimeTextView
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.CircleTransformation
import com.squareup.picasso.Picasso
import java.util.Date

/**
 * The layout is inflated with attachToRoot false because RecyclerView attaches item views itself.
 * The user-click callback is not used here and is only handed on to the footer setup.
 */
class ViewHolderLeaderboardSnapshot(
    parent: ViewGroup,
    private val onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.feed_card_leaderboard_snapshot, parent, false)
) {

    /**
     * Context and resources are taken from the inflated item view and reused for colour lookups,
     * string formatting and image loading.
     */
    var context: Context = itemView.context

    var resources: Resources = itemView.resources

    /**
     * Each view reference is resolved once at construction, so binds never repeat findViewById,
     * apart from the background container in applyTheme.
     */
    var timeText: DateTimeTextView = itemView.findViewById(R.id.timeText)

    var topOneName: TextView = itemView.findViewById(R.id.topOneName)

    var topOneScore: TextView = itemView.findViewById(R.id.topOneScore)

    var topOneAvatar: ImageView = itemView.findViewById(R.id.topOneAvatar)

    var topOneRank: TextView = itemView.findViewById(R.id.topOneRank)

    var topTwoName: TextView = itemView.findViewById(R.id.topTwoName)

    var topTwoScore: TextView = itemView.findViewById(R.id.topTwoScore)

    var topTwoAvatar: ImageView = itemView.findViewById(R.id.topTwoAvatar)

    var topTwoRank: TextView = itemView.findViewById(R.id.topTwoRank)

    var topThreeName: TextView = itemView.findViewById(R.id.topThreeName)

    var topThreeScore: TextView = itemView.findViewById(R.id.topThreeScore)

    var topThreeAvatar: ImageView = itemView.findViewById(R.id.topThreeAvatar)

    var topThreeRank: TextView = itemView.findViewById(R.id.topThreeRank)

    var viewLeaderboardButton: ComponentButton =
        itemView.findViewById(R.id.viewLeaderboardButton)

    /**
     * Runs at the start of every configure, so the colours are read again from AppThemeUtil on
     * each rebind rather than fixed at inflation.
     */
    private fun applyTheme() {

        val bgdColor = AppThemeUtil.getColor(context, R.color.card_bgd)
        itemView.findViewById<ConstraintLayout>(R.id.topThreeView).setBackgroundColor(bgdColor)

        val textColor = AppThemeUtil.getColor(context, R.color.card_text_main)
        topOneName.setTextColor(textColor)
        topOneScore.setTextColor(textColor)
        topOneRank.setTextColor(textColor)

        topTwoName.setTextColor(textColor)
        topTwoScore.setTextColor(textColor)
        topTwoRank.setTextColor(textColor)

        topThreeName.setTextColor(textColor)
        topThreeScore.setTextColor(textColor)
        topThreeRank.setTextColor(textColor)

    }

    private fun setAvatar(iv: ImageView, url: String?, name: String?) {

        // Uses a single space when the name is null, so the drawer always gets a non-null string.
        // The same drawable serves as the loading placeholder, the error image and the direct
        // image when there is no URL.
        val placeholder = AvatarPlaceholderDrawer.createAvatar(iv.context, name ?: " ")

        // Both null and empty URLs skip Picasso and show the placeholder directly.
        if (url.isNullOrEmpty()) {
            iv.setImageDrawable(placeholder)
        } else {
            // fit and centerCrop scale the image to the view's measured bounds, and
            // CircleTransformation then crops it round.
            Picasso.with(context)
                .load(url)
                .transform(CircleTransformation())
                .fit()
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(iv)
        }

    }

    /**
     * Slot n is visible only when count is at least n. For example, count 2 shows slots one and
     * two and hides slot three, while count 5 shows all three.
     */
    private fun showScorers(count: Int) {
        topOneName.visibility = if (count >= 1) View.VISIBLE else View.GONE
        topOneScore.visibility = if (count >= 1) View.VISIBLE else View.GONE
        topOneAvatar.visibility = if (count >= 1) View.VISIBLE else View.GONE
        topOneRank.visibility = if (count >= 1) View.VISIBLE else View.GONE

        topTwoName.visibility = if (count >= 2) View.VISIBLE else View.GONE
        topTwoScore.visibility = if (count >= 2) View.VISIBLE else View.GONE
        topTwoAvatar.visibility = if (count >= 2) View.VISIBLE else View.GONE
        topTwoRank.visibility = if (count >= 2) View.VISIBLE else View.GONE

        topThreeName.visibility = if (count >= 3) View.VISIBLE else View.GONE
        topThreeScore.visibility = if (count >= 3) View.VISIBLE else View.GONE
        topThreeAvatar.visibility = if (count >= 3) View.VISIBLE else View.GONE
        topThreeRank.visibility = if (count >= 3) View.VISIBLE else View.GONE
    }

    fun configure(leaderboardSnapshot: LeaderboardSnapshot, isPublic: Boolean, blocklistInfo: BlocklistInfo?) {
        applyTheme()

        // seconds to milliseconds
        timeText.setDate(Date(leaderboardSnapshot.score.toLong() * 1000))

        val scorers = leaderboardSnapshot.topScorers
        // A null or empty list skips both the visibility update and the text assignment, so the
        // scorer views keep whatever state they already had.
        if (scorers != null && !scorers.isEmpty()) {
            showScorers(scorers.size)
            val scorer1 = scorers.getOrNull(0)
            // When the first name is null or empty, the anonymous string is chosen. The first and
            // last name are still passed as format arguments in both cases.
            topOneName.text = resources.getString(
                if (scorer1?.firstName.isNullOrEmpty()) R.string.LEADERBOARD_ANONYMOUS else R.string.LEADERBOARD_FIRST_LAST_NAME,
                scorer1?.firstName,
                scorer1?.lastName
            )
            topOneScore.text = resources.getString(R.string.LEADERBOARD_SCORE, scorer1?.score)
            setAvatar(topOneAvatar, scorer1?.avatarUrl, scorer1?.firstName)


            // These nested size checks match the thresholds in showScorers, so slots two and three
            // are filled exactly when they are made visible.
            if (scorers.size >= 2) {
                val scorer2 = scorers.getOrNull(1)
                topTwoName.text = resources.getString(
                    if (scorer2?.firstName.isNullOrEmpty()) R.string.LEADERBOARD_ANONYMOUS else R.string.LEADERBOARD_FIRST_LAST_NAME,
                    scorer2?.firstName,
                    scorer2?.lastName
                )
                topTwoScore.text = resources.getString(R.string.LEADERBOARD_SCORE, scorer2?.score)
                setAvatar(topTwoAvatar, scorer2?.avatarUrl, scorer2?.firstName)

                if (scorers.size >= 3) {
                    val scorer3 = scorers.getOrNull(2)
                    topThreeName.text = resources.getString(
                        if (scorer3?.firstName.isNullOrEmpty()) R.string.LEADERBOARD_ANONYMOUS else R.string.LEADERBOARD_FIRST_LAST_NAME,
                        scorer3?.firstName,
                        scorer3?.lastName
                    )
                    topThreeScore.text =
                        resources.getString(R.string.LEADERBOARD_SCORE, scorer3?.score)
                    setAvatar(topThreeAvatar, scorer3?.avatarUrl, scorer3?.firstName)
                }
            }
        }

        // The listener is replaced on each bind. It opens LeaderboardActivity with GuideParams
        // built from GlobalsUtil.GUIDE_ID written into the intent extras.
        viewLeaderboardButton.setOnClickListener {

            val intent = Intent(itemView.context, LeaderboardActivity::class.java)
            GuideParams(GlobalsUtil.GUIDE_ID).setAsExtras(intent)
            itemView.context.startActivity(intent)

        }

        // The footer is configured last and receives this holder along with the visibility flag,
        // the callback and the possibly null blocklist info.
        FeedViewHelper.configureFeedCardFooter(this, leaderboardSnapshot, isPublic, onUserClickedCallback, blocklistInfo)

    }

}
