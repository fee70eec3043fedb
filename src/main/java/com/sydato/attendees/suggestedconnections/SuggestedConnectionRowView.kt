/*
 * Shows one suggested attendee inside a card: the inherited name, title and avatar views, the
 * first shared interest and an outbound connection action for that user. While attached it listens
 * for connection changes and redraws when one concerns its user. A click opens the public profile,
 * and a long click asks for confirmation before posting the event that hides the suggestion.
 */
package com.sydato.attendees.suggestedconnections

import android.animation.LayoutTransition
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.sydato.attendees.ConnectionChangedEvent
import com.sydato.attendees.R
import com.sydato.attendees.databinding.ViewSuggestedConnectionRowBinding
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.Attendee
import com.sydato.models.User
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(com.sydato.attendees.AttendeeItemView::class)
class SuggestedConnectionRowView(
    context: Context, attributeSet: AttributeSet? = null
) : Hilt_SuggestedConnectionRowView(context, attributeSet) {

    private val binding: ViewSuggestedConnectionRowBinding =
        ViewSuggestedConnectionRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The card makes its rows in code, so no inflation finishes them: the row's views come
        // from its binding.
        nameView = binding.name
        titleView = binding.title
        avatarView = binding.avatar
    }
    /**
     * Id of the user last bound; events are matched against it, and it stays 0 before the first
     * setItem.
     */
    private var userId: Int = 0

    /**
     * Used on bind and on matching connection events, so the action view is refreshed with the
     * newest user object each time.
     */
    private fun setUser(user: User) {
        setItem(user)
        binding.attendeeItemOutboundActionView.root.refresh(user)
        binding.attendeeItemOutboundActionView.root.setConnectionMethod("suggestions_carousel")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached; detached rows receive no connection events.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionChangedEvent?) {
        val user = event?.user
        if (user != null && user.id == userId) {
            setUser(user)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
    }

    fun setItem(suggestedConnection: SuggestedConnection) {
        val user = suggestedConnection.user
        userId = user.id
        setUser(user)
        // An empty interest list yields an empty string, which hides the label.
        val interest = suggestedConnection.matchingInterests.getOrElse(0) { "" }
        if (interest.isNotEmpty()) {
            binding.sharedInterest.text = interest
            binding.sharedInterest.visibility = VISIBLE
        } else {
            binding.sharedInterest.visibility = GONE
        }

        // Both listeners are set again on each bind, so a reused row acts on its newest user
        // rather than the one it first showed.
        this.setOnLongClickListener {
            // Confirming posts the hide event that the enclosing carousel turns into a removal.
            AlertDialog.Builder(this.context)
                .setMessage(context.resources.getString(R.string.SUGGESTED_CONNECTION_ARE_YOU_SURE))
                .setPositiveButton(context.resources.getString(R.string.SUGGESTED_CONNECTION_HIDE_SUGGESTION))
                { _, _ ->
                    RemoveSuggestedConnectionEvent(user).post()
                }
                .setNegativeButton(this.context.resources.getString(R.string.CANCEL))
                { dialog, _ ->
                    dialog.cancel()
                }
                .create().show()
            // Returning true consumes the long press, so the click listener doesn't also open the
            // profile.
            true
        }

        this.setOnClickListener {
            // Users without a usable legacy id, empty or the unknown marker, get no profile on
            // click.
            if (TextUtils.isEmpty(user.legacyUserId)
                || user.legacyUserId == Attendee.LEGACY_USER_ID_UNKNOWN
            ) {
            } else {
                publicProfileLauncher.start(context, user)
            }
        }
    }


    /**
     * Supplied by injection and read only when a row is clicked.
     */
    @Inject
    lateinit var publicProfileLauncher: PublicProfileLauncher
}
