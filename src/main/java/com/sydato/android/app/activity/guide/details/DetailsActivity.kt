/*
 * Shows the details screen for one guide item of the constructor's type code, with either an image
 * header using the layout's own toolbar, a video header, or a plain themed action bar. onCreate
 * builds a DetailsContext from the intent, picks the theme and title, inflates the layout, then
 * sets up the toolbar, notes menu item, banner or video header and the gated-content notice. The
 * image or video header choice also decides toolbar visibility and every icon color later set on
 * the menu. Icon colors are set in onCreateOptionsMenu and set again whenever onPrepareOptionsMenu
 * posts an ActionBarChangeEvent. The activity receives EventBus events only while attached to its
 * window.
 */
package com.sydato.android.app.activity.guide.details

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.app.activity.guide.NotesMenuItem
import com.sydato.android.app.activity.guide.details.poi.PoiDetailsContext
import com.sydato.android.app.activity.guide.details.poi.PoiQuickInfoView
import com.sydato.android.app.activity.guide.details.poi.PoiVideoHeaderView
import com.sydato.android.app.activity.video.VideoUtil
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.messaging.event.ActionBarChangeEvent
import com.sydato.android.messaging.event.UpdateToolbarUserViewEvent
import com.sydato.attendees.event.AttendeeDataUpdatedEvent
import com.sydato.models.ThemeColor
import com.sydato.module_common.activity.ModuleActivity
import com.sydato.persistence.GatedFeaturePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.SpaceAwareEmptyState
import com.sydato.ui.themeable.GBSupportToolbar
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.MenuUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The type code drives analytics: trackPageView treats 1 as an event and any other value as a POI,
 * and only 2 adds the category id.
 */
abstract class DetailsActivity protected constructor(private val type: Int) : ModuleActivity() {

    /**
     * Set once in onCreate; until then both header checks return false.
     */
    private var detailsContext: DetailsContext? = null

    /**
     * Icon color for the plain action bar; the image header uses white instead.
     */
    @ColorInt
    private var navbarIconPrimary: Int = 0

    private var menu: Menu? = null

    private var videoLink: Link? = null

    private var bannerContainer: BannerContainer? = null
    private var poiVideoHeaderView: PoiVideoHeaderView? = null
    private var limitedContentView: SpaceAwareEmptyState? = null

    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The guide id from the extras is widened to Long for the layout lookup.
        detailsContext = DetailsLayout.getContext(this, type, guideFromExtras.guideId.toLong(), idFromExtras)
        val detailsContext = detailsContext!!
        // Read from the current theme map when a theme exists, otherwise from the app color
        // resource.
        navbarIconPrimary =
            if (currentTheme != null) {
                (currentTheme!![ThemeColor.NAVBAR_ICON_PRIMARY] as Number).toInt()
            } else {
                ContextCompat.getColor(this, R.color.navbar_icon_primary)
            }
        // Must be read before the theme choice below, because shouldShowImageHeader depends on
        // whether this is non-null.
        videoLink = VideoUtil.getVideoLink(detailsContext)

        // The theme is chosen after super.onCreate but before setContentView, so the inflated
        // views pick it up; only the image header uses NoActionBar, which lets the layout's
        // toolbar become the support action bar.
        if (shouldShowImageHeader()) {
            setTheme(R.style.GuidebookTheme_NoActionBar)
            title = detailsContext.title
        } else {
            setTheme(R.style.GuidebookTheme_ActionBar)
            title = detailsContext.getString(R.string.DETAILS)
        }

        val inflater = layoutInflater
        val root = window.decorView as ViewGroup
        val content = DetailsLayout.inflate(detailsContext, inflater, root, R.layout.activity_details)
        setContentView(content)

        // Both setup calls look up views inside content, so they must follow setContentView.
        setActionBar(content)
        setMenuIcons(content, savedInstanceState)

        bannerContainer = content.findViewById(R.id.banner)
        poiVideoHeaderView = content.findViewById(R.id.detailsVideoHeaderView)
        limitedContentView = content.findViewById(R.id.limitedContent)
        // Needs the header and banner views found just above.
        setupVideoHeader()

        checkGatedFeature()
    }

    /**
     * Only POI contexts are checked; for other types the limited-content view keeps its layout
     * visibility.
     */
    private fun checkGatedFeature() {
        if (detailsContext is PoiDetailsContext) {
            checkGatedFeatureForPOI()
        }
    }

    private fun checkGatedFeatureForPOI() {
        val guideId = guide.guideId

        // The category extra is only a default; a POI context replaces it with the POI's
        // categories.
        var category: String? = intent.getStringExtra("category")

        if (detailsContext is PoiDetailsContext) {
            val poiDetailsContext = detailsContext as PoiDetailsContext

            category = poiDetailsContext.poi.categories
        }

        // Stays empty unless a current user exists and the registered attendee id is not -1.
        var userId = ""
        if (GlobalsUtil.CURRENT_USER != null && RegisterUserManager.get().attendeeId != -1L) {
            userId = RegisterUserManager.get().attendeeId.toString() + ""
        }

        val gatedFeaturePersistence = Persistence.GATED_FEATURE_PERSISTENCE.get(guideId.toLong())

        // A true result from isGatedFeature hides the notice; otherwise the notice is shown,
        // asking the user to log in when there is no current user, or saying access is denied when
        // there is one.
        if (gatedFeaturePersistence.isGatedFeature(userId, category!!, GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST)) {
            limitedContentView?.visibility = View.GONE
        } else {
            limitedContentView?.visibility = View.VISIBLE

            if (GlobalsUtil.CURRENT_USER == null) {
                limitedContentView?.setTitle(resources.getString(R.string.GATED_FEATURE_RESTRICTED_CONTENT_LOGIN_REQUIRED))
            } else {
                limitedContentView?.setTitle(resources.getString(R.string.GATED_FEATURE_NO_ACCESS))
            }
        }
    }

    /**
     * The cancel icon is set in both modes, but the toolbar becomes the support action bar only
     * with an image header; otherwise it is hidden and the theme's own action bar is used.
     */
    private fun setActionBar(content: View) {
        toolbar = content.findViewById(R.id.toolbar)
        toolbar?.navigationIcon = DrawableUtil.createVectorDrawable(this, R.drawable.ic_cancel_24)

        if (shouldShowImageHeader()) {
            setSupportActionBar(toolbar)
        } else {
            toolbar?.visibility = View.GONE
        }
        // These calls apply to whichever bar is active after the branch above.
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * The page view is tracked only when savedInstanceState is null, so restoring the activity
     * from saved state does not count the view again.
     */
    private fun setMenuIcons(content: View, savedInstanceState: Bundle?) {
        NotesMenuItem.addIfHasNotes(this, content, guideId, menuObservable, 0, R.drawable.ic_compose_24)
        if (savedInstanceState == null) {
            trackPageView()
        }
    }

    /**
     * When a video header is shown, it replaces the banner; videoLink is non-null here because
     * shouldShowVideoHeader checked it.
     */
    private fun setupVideoHeader() {
        if (shouldShowVideoHeader()) {
            poiVideoHeaderView?.visibility = View.VISIBLE
            poiVideoHeaderView?.initialize(videoLink!!)
            bannerContainer?.visibility = View.GONE
        } else {
            poiVideoHeaderView?.visibility = View.GONE
        }
    }

    /**
     * The video header wins: a context with image "a.jpg" and a video link gives false, and so
     * does a context with no image.
     */
    private fun shouldShowImageHeader(): Boolean {
        return detailsContext?.let {
            !detailsContext?.image.isNullOrEmpty() && !shouldShowVideoHeader()
        } ?: false
    }

    private fun shouldShowVideoHeader(): Boolean {
        return detailsContext?.let {
            videoLink != null
        } ?: false
    }

    /**
     * Example: type 1 sends "EventView" with event_id; type 2 sends "POIView" with poi_id, plus
     * poi_category_id when the category extra is non-empty; other types send "POIView" without the
     * category.
     */
    private fun trackPageView() {
        val eventName = if (type == 1) "EventView" else "POIView"
        val idType = if (type == 1) "event_id" else "poi_id"

        val eventBuilder = TrackerEventBuilder()
                .setEvent(eventName)
                .addProperty(idType, idFromExtras)
                .addProperty("guide_id", guideId)

        val trackerEvent = eventBuilder.build()
        val intent = intent;
        if (intent != null && type == 2) {
            val categoryId = intent.getStringExtra("category")
            if (!TextUtils.isEmpty(categoryId)) {
                trackerEvent.addProperty("poi_category_id", categoryId!!)
            }
        }

        AnalyticsTrackerUtil.trackEvent(trackerEvent, GlobalsUtil.GUIDE_OWNER_ID)
    }

    /**
     * Registration is tied to the window, so the subscribers below run only while the activity is
     * attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The avatar menu is inflated only when login is enabled; otherwise findItem returns null for
     * the avatar item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        this.menu = menu

        if (Build.isLoginEnabled(applicationContext)) {
            menuInflater.inflate(R.menu.avatar_menu, this.menu)
        }
        val avatarMenuItem = menu.findItem(R.id.avatarMenu)
        // All icons start out white; onPrepareOptionsMenu then posts an event that sets the final
        // colors.
        setMenuIcons(R.drawable.ic_compose_24, R.drawable.ic_share_24, resources.getColor(R.color.white))

        if (shouldShowImageHeader()) {
            ActionBarUtil.setMenuItemAvatarIconColor(avatarMenuItem, resources.getColor(R.color.white), applicationContext)
        } else {
            ActionBarUtil.setMenuItemAvatarIconColor(avatarMenuItem, navbarIconPrimary, applicationContext)
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Every menu preparation posts this event; the ActionBarChangeEvent handler then recolors
        // the icons on the main thread, with GONE meaning white icons over the image header.
        ActionBarChangeEvent(if (shouldShowImageHeader()) View.GONE else View.VISIBLE).post()
        return true
    }

    /**
     * Items are matched by their literal titles "Notes" and "Share"; items with other titles keep
     * their icons, but a non-null color still tints every item.
     */
    private fun setMenuIcons(notesIconId: Int, shareIconId: Int, @ColorInt color: Int?) {
        val menu = this.menu
        if (menu != null) {
            val n = menu.size()
            for (i in 0 until n) {
                if (menu.getItem(i).title == "Notes") {
                    MenuUtil.setIcon(this, menu.getItem(i), DrawableUtil.createVectorDrawable(this, notesIconId))
                } else if (menu.getItem(i).title == "Share") {
                    MenuUtil.setIcon(this, menu.getItem(i), DrawableUtil.createVectorDrawable(this, shareIconId))
                }
            }

            if (color != null) {
                MenuUtil.tintAllIcons(menu, color)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The quick-info adapter is rebuilt after a configuration change, such as a rotation.
        val poiQuickInfoView = findViewById<PoiQuickInfoView>(R.id.poiQuickInfo)
        poiQuickInfoView.setAdapter()
    }

    /**
     * VISIBLE tints the menu icons, avatar and navigation icon with navbarIconPrimary; any other
     * visibility tints them white. The toolbar cast requires the layout's toolbar to be a
     * GBSupportToolbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionBarChangeEvent) {
        // The menu exists here because this event is posted from onPrepareOptionsMenu, which runs
        // after onCreateOptionsMenu.
        val menuItem = menu!!.findItem(R.id.avatarMenu)
        @ColorInt val menuIconColor: Int
        if (event.visibility == View.VISIBLE) {
            menuIconColor = navbarIconPrimary
            setMenuIcons(R.drawable.ic_compose_24, R.drawable.ic_share_24, navbarIconPrimary)
            ActionBarUtil.setMenuItemAvatarIconColor(menuItem, navbarIconPrimary, applicationContext)
        } else {
            menuIconColor = ContextCompat.getColor(this, R.color.white)
            setMenuIcons(R.drawable.ic_compose_24, R.drawable.ic_share_24, resources.getColor(R.color.white))
            ActionBarUtil.setMenuItemAvatarIconColor(menuItem, resources.getColor(R.color.white), applicationContext)
        }
        val gbSupportToolbar = toolbar as GBSupportToolbar
        gbSupportToolbar.setNavigationIconTint(menuIconColor)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateToolbarUserViewEvent) {
        val menuItem = menu!!.findItem(R.id.avatarMenu)
        if (shouldShowImageHeader()) {
            ActionBarUtil.setMenuItemAvatarIconColor(menuItem, null, applicationContext)
        } else {
            ActionBarUtil.setMenuItemAvatarIconColor(menuItem, navbarIconPrimary, applicationContext)
        }
    }

    /**
     * The gate check runs again so the notice matches the new login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent) {
        checkGatedFeature()
    }

    /**
     * Attendee data changes can change the attendee id used by the gate check, so it runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AttendeeDataUpdatedEvent) {
        checkGatedFeature()
    }
}
