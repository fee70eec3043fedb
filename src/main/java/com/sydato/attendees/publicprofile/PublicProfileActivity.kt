/*
 * Shows a user's public profile and adds a settings action when the profile belongs to the
 * logged-in user. onCreate inflates the view, binds blocklist info from the view model and takes
 * the user from saved state, falling back to intent extras. It then refreshes the view and
 * registers for EventBus events, and onDestroy unregisters. Main-thread handlers refresh the view
 * when the current user, a connection or the block state changes. The user is saved under the key
 * "user", so it survives recreation.
 */
package com.sydato.attendees.publicprofile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.sydato.attendees.BlockChangedEvent
import com.sydato.attendees.ConnectionChangedEvent
import com.sydato.attendees.ProfileAvatarContainerView
import com.sydato.attendees.R
import com.sydato.attendees.blocklist.BlocklistInfo
import com.sydato.attendees.blocklist.BlocklistViewModel
import com.sydato.models.ThemeColor
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.UriLauncher
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.activity.ObservableActivity::class)
class PublicProfileActivity : Hilt_PublicProfileActivity() {

    private var publicProfileView: PublicProfileView? = null
    private var user: User? = null
    private var profileAvatarContainerView: ProfileAvatarContainerView? = null
    private lateinit var blocklistViewModel: BlocklistViewModel

    /**
     * True only when both the logged-in user and the shown user exist and their ids match.
     */
    private val isCurrentUser: Boolean get() {
        val currentUser = GlobalsUtil.CURRENT_USER
        return null != currentUser && null != user && currentUser.id == user?.id
    }

    private fun bindBlocklistInfo() {
        // The blocklist is observed only if someone is logged in at creation, and the observer
        // follows this activity's lifecycle.
        if (GlobalsUtil.CURRENT_USER == null) return
        blocklistViewModel.blocklistInfo.observe(this) { info: BlocklistInfo? ->
            publicProfileView?.setBlocklistInfo(info)
        }
    }

    override fun getNavbarIconColor(): ThemeColor {
        return ThemeColor.COVER_ICON_PRIMARY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_public_profile)

        publicProfileView = findViewById(R.id.publicProfileViewRoot)
        blocklistViewModel = ViewModelProvider(this).get(BlocklistViewModel::class.java)
        bindBlocklistInfo()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_arrowback_24))

        // A restored user takes priority, and the intent extras are read only when nothing was
        // restored.
        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable("user")
        }
        if (user == null) {
            val extras = intent.extras
            
            if (extras != null) {
                user = extras.getParcelable("user")
            }
        }
        // This is the same condition that adds the settings icon in onCreateOptionsMenu. The 48 dp
        // margin is converted to pixels for this device.
        if (isCurrentUser) {
            profileAvatarContainerView = findViewById(R.id.appBar)
            profileAvatarContainerView!!.setNameMarginRight(DimensionUtil.dpToPx(applicationContext, PROFILE_NAME_MARGIN_RIGHT_DP.toFloat()))
        }
        // The user may still be null here when neither saved state nor the extras held one.
        publicProfileView!!.refresh(user)
        // Registration happens last, so no event handler runs before the view and user are set.
        EventBus.getDefault().register(this)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isCurrentUser) {
            val drawable = DrawableUtil.tint(this,
                    R.drawable.ic_gear_24,
                    R.color.cover_text_main)

            // The item gets order 10 and is always shown as an icon in the toolbar.
            menu.add(Menu.NONE,
                    R.id.settings,
                    10,
                    R.string.MENU_SETTINGS)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    .setIcon(drawable)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent?) {
        // While someone is logged in, only their own profile is refreshed, using the updated
        // current user; other profiles are left as they are.
        if (GlobalsUtil.CURRENT_USER != null) {
            // Everything is good with the current user
            if (isCurrentUser) {
                publicProfileView?.refresh(GlobalsUtil.CURRENT_USER)
            }
        } else {
            // After logout isCurrentUser is false, so any stored user is shown as a profile seen
            // while logged out.
            if (user != null) {
                // The public profile isn't the current user's profile, so we show it with user not
                // being logged in
                publicProfileView?.refresh(user)
            } else {
                // Don't know who to show
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        if (item.itemId == R.id.settings) {
            // Settings opens through the URI router rather than a direct intent.
            UriLauncher.launch("gb://profile/settings", this)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("user", user)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionChangedEvent?) {
        // Events without a user, for another attendee, or arriving before the view is found, are ignored.
        if (publicProfileView == null || event == null || event.user == null || event.user?.id != user?.id) {
            return
        }

        // The stored user is replaced, so the next saved state and isCurrentUser check see the
        // updated object.
        user = event.user
        publicProfileView!!.refresh(event.user)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BlockChangedEvent) {
        // This only asks the view model to reload. The new info reaches the view through the
        // observer from bindBlocklistInfo, which exists only if a user was logged in at creation.
        blocklistViewModel.refreshBlocklistInfo()
    }

    companion object {
        const val PROFILE_NAME_MARGIN_RIGHT_DP = 48
    }
}
