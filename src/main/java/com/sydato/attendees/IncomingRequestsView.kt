/*
 * A RecyclerView, with dependencies supplied by Hilt, that lists a user's incoming invitation
 * requests. `configure` must be called to install an `IncomingRequestsAdapter`, and a click on a
 * user opens that user's public profile. While attached, the view listens on the default EventBus
 * and passes connection changes to the adapter.
 */
package com.sydato.attendees

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager

import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.Invitation
import com.sydato.models.User

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@dagger.hilt.android.AndroidEntryPoint(androidx.recyclerview.widget.RecyclerView::class)
class IncomingRequestsView(context: Context, attributeSet: AttributeSet) : Hilt_IncomingRequestsView(context, attributeSet) {
    @Inject
    lateinit var publicProfileLauncher: PublicProfileLauncher

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun configure(invitationList: List<Invitation>?, connectionMethod: String, minIncomingRequest: Int) {
        adapter = IncomingRequestsAdapter(
            invitationList,
            context,
            connectionMethod,
            minIncomingRequest,
            object : PublicProfileLauncher.OnUserClickedCallback {
                override fun onUserClicked(user: User) {
                    publicProfileLauncher.start(context, user)
                }
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach means the bus only delivers events while
        // the view is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivery on the main thread is needed because the adapter changes its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cce: ConnectionChangedEvent) {
        val connectedUser = cce.user
        val adapter = getAdapter()
        // This check skips the event if `configure` has not yet installed an incoming-requests
        // adapter.
        if (adapter is IncomingRequestsAdapter) {
            adapter.updateUser(connectedUser)
        }
    }
}
