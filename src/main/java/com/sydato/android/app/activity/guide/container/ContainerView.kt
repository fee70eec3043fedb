/*
 * Hosts a guide's navigation drawer and swaps the fragment shown in the content container when a
 * menu item is picked. Selectable items become the persisted current item and get a fragment
 * commit posted after a short delay. Other items open externally. The view hooks into its
 * ContainerActivity twice. Construction registers the activity and menu callbacks, and
 * onAttachedToWindow reads the guide id, loads the menu persistence, finds its child views and
 * subscribes to EventBus. onDetachedFromWindow undoes both and cancels the last pending commit.
 * Back presses, drawer toggling, the menu tooltip and loading or setup events all act on the same
 * menuItemsPersistence, menuView, titleView and toolbar references.
 */
package com.sydato.android.app.activity.guide.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.app.activity.guide.container.menu.MenuItemsView
import com.sydato.android.app.activity.guide.container.menu.MenuView
import com.sydato.android.app.activity.guide.details.session.LoadingEvent
import com.sydato.android.app.fragment.PlaceholderFragment
import com.sydato.android.controller.urilauncher.GuideUriParser
import com.sydato.android.home.util.GBActionBarDrawerToggle
import com.sydato.android.identity.view.AttendeeFooterView
import com.sydato.android.messaging.event.MenuEvent
import com.sydato.android.privacy.GuideSetupClosedEvent
import com.sydato.android.privacy.GuideSetupEvent
import com.sydato.android.privacy.GuideSetupNotNeededEvent
import com.sydato.android.view.HackyDrawerLayout
import com.sydato.android.view.TitleView
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.GBPermission
import com.sydato.models.ThemeColor
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.MenuDelegate
import com.sydato.module_common.fragment.GuideFragment
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.MenuItemsPersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.cache.GuideDoOnceCache
import com.sydato.persistence.menuitem.IntentUtils
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.updatemanager.UpdateManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.tooltip.Tooltip
import com.sydato.ui.component.tooltip.TooltipHandler
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.ActionBarUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.Util
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.FragmentResolver
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.internal.managers.FragmentComponentManager
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Must be inflated inside a ContainerActivity, because the activity is looked up and cast while
 * fields are being initialised.
 */
open class ContainerView(context: Context?, attributeSet: AttributeSet?) :
    HackyDrawerLayout(context, attributeSet), MenuItemsView.ItemListener, PermissionManager.PermissionListener,
    AppThemeThemeable {

    companion object {
        /**
         * The container whose fragment is replaced; currentFragment looks up the same id.
         */
        private val CONTENT_RESOURCE = R.id.content
        /**
         * Request code matched in onActivityResult to open the drawer after a successful result.
         */
        private const val TUTORIAL = 1
        /**
         * Held in the companion, so every ContainerView instance writes to one shared log; each
         * entry is prefixed with the instance that wrote it.
         */
        private val DEBUG = TransactionDebug()
    }

    private var attendeeFooterView: AttendeeFooterView? = null
    /**
     * Stays 0 until onAttachedToWindow copies it from the activity, so fragments built before
     * attach would get guide 0.
     */
    private var guideId: Long = 0
    private var loadingOverlay: View? = null
    private var menuItemsPersistence: MenuItemsPersistence? = null
    private var menuView: MenuView? = null
    /**
     * Read with !! by the tooltip handler, so the tooltip can only work after onAttachedToWindow
     * has set this.
     */
    private var productIdentifier: String? = null
    private var sponsorView: SponsorView? = null
    private var titleView: TitleView? = null
    private var toolbar: Toolbar? = null
    private var tooltip: Tooltip? = null
    /**
     * The cast throws ClassCastException if the context does not resolve to a ContainerActivity.
     */
    private val activity: ContainerActivity = FragmentComponentManager.findActivity(context) as ContainerActivity
    val internalListener: ContainerView.InternalListener = InternalListener(activity)
    /**
     * Given no initialiser, both colours are assigned in the second init block and may later be
     * replaced by applyTheme.
     */
    private var navbarIconPrimary: Int
    private var appBgd: Int

    /**
     * Only the most recently scheduled commit is referenced; onDetachedFromWindow cancels it so a
     * delayed replace does not run after detach.
     */
    private var transactionRunnable: CommitTransaction? = null
    val activityListener: ActivityDelegate.Observer = object : ActivityDelegate.Observer() {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // Not done in large-tablet landscape mode; returning true reports the result as
            // consumed.
            if (requestCode == TUTORIAL && resultCode == Activity.RESULT_OK && !Util.isLargeTabletLandscapeMode(getContext())) {
                this@ContainerView.openDrawer(GravityCompat.START)
                return true
            }
            return false
        }

        override fun onBackPressed(): Boolean {
            // Back handling runs in this order: first close an open drawer, then step back through
            // the menu history, and only then let the activity handle it.
            if (this@ContainerView.isDrawerOpen(GravityCompat.START)) {
                this@ContainerView.closeDrawer(GravityCompat.START)
                return true
            }
            // previousItem() returning true means the persisted current item moved back. The
            // folder, the fragment and the title are then brought in line with it.
            if (shouldHandleBackPress() && menuItemsPersistence!!.previousItem()) {
                menuView!!.refreshFolder()
                showCurrentFragment()
                titleView!!.refresh()
                return true
            }
            return false
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
            internalListener.onConfigurationChanged(newConfig)
        }

        override fun onPause() {
            super.onPause()
            cancelTooltip()
        }

        // Syncs the drawer toggle's icon with the drawer state once the activity has finished
        // creating.
        override fun onPostCreate(bundle: Bundle?) {
            internalListener.syncState()
        }
    }

    /**
     * Registered during construction and unregistered in onDetachedFromWindow.
     */
    init {
        super.setListener(internalListener)
        activity.activityObservable.register(activityListener)
    }

    private fun cancelTooltip() = tooltip?.cancel()

    private fun elevateToolbarBasedOnFragment(fragment: Fragment?) {
        // Fragments that are not GuideFragment always get the standard toolbar elevation; a
        // GuideFragment chooses for itself.
        val elevate = if (fragment is GuideFragment) fragment.elevateToolbar() else true
        toolbar!!.elevation = when (elevate) {
            true -> {
                resources.getDimension(R.dimen.toolbar_elevation)
            }
            false -> 0f
        }
    }

    protected val currentFragment: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.content)

    private fun fragmentSet(): Boolean = currentFragment != null

    /**
     * The launch is tracked before launching, and trackEvent itself skips unknown ids. The YouTube
     * app is tried when IntentUtils says it should be, and a failed launch falls back to the
     * generic URI launcher.
     */
    private fun handleNonSelectableItem(itemId: Long) {
        menuItemsPersistence!!.getItem(itemId).let { menuItem ->
            trackEvent(itemId)
            menuItem?.let {
                val url = menuItem.url
                if (IntentUtils.shouldLaunchWithYoutubeApp(context, menuItem)) {
                    val launchedOK = IntentUtils.launchWithYoutubeApp(context, menuItem)
                    if (!launchedOK) {
                        launchDefaultBehavior(url)
                    }
                } else {
                    launchDefaultBehavior(url)
                }
            }
        }
    }

    private fun launchDefaultBehavior(url: String) {
        try {
            UriLauncher.launch(url, context)
        } catch (ex: Exception) {
            // Any exception thrown by UriLauncher is turned into a long "not supported" toast
            // instead of propagating.
            Toast.makeText(context, Build.getStringModNotSupported(context), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The fragment replace is posted with a 250 delay and its runnable is kept for cancellation.
     * Analytics and the update check run immediately and do not wait for it.
     */
    private fun setFragment(itemId: Long) {
        DEBUG.log(this, "SET FRAGMENT: $itemId")
        postDelayed(CommitTransaction(itemId).let { commitTransaction ->
            transactionRunnable = commitTransaction
            commitTransaction
        }, 250)

        // Refresh the title just after the fragment transaction has been committed
        postDelayed({ titleView!!.refresh() }, 251)

        trackEvent(itemId)

        UpdateManager.getInstance().checkForUpdate(
            activity.guide,
            SpacesManager.get().currentSpace.uid
        )
    }

    /**
     * The cancelled flag is only checked when run() starts. cancel() stops a commit that has not
     * run yet but cannot undo one that already ran.
     */
    private inner class CommitTransaction(private val itemId: Long) : Runnable {
        private var cancelled = false

        fun cancel() {
            cancelled = true
        }

        override fun run() {
            DEBUG.log(this@ContainerView, "COMMIT FRAGMENT: $itemId, CANCELLED: $cancelled")

            if (!cancelled) {
                val menuItem = menuItemsPersistence!!.getItem(itemId)
                var targetFragment: Fragment? = null

                // A missing menu item, or a URL FragmentResolver cannot resolve, both end in a
                // PlaceholderFragment for the guide.
                targetFragment = if (menuItem == null) {
                    PlaceholderFragment.create(guideId.toInt())
                } else {
                    val canResolve = FragmentResolver.canResolve(menuItem!!.url, context)
                    if (canResolve) {
                        FragmentResolver.resolve(
                            menuItem!!.url,
                            context,
                            guideId.toInt(),
                            menuItem!!.name
                        )
                    } else {
                        null
                    }
                }

                if (targetFragment == null) {
                    targetFragment = PlaceholderFragment.create(guideId.toInt())
                }

                val transaction = activity.supportFragmentManager
                    .beginTransaction()
                    .replace(CONTENT_RESOURCE, targetFragment!!)
                // Elevation is applied before the commit, so it changes even when the commit
                // throws.
                elevateToolbarBasedOnFragment(targetFragment)
                try {
                    transaction.commit()
                } catch (e: IllegalStateException) {
                    CrashLogger.setString("TRANSACTION DEBUG", DEBUG.toString())
                    CrashLogger.logException(e)
                }

            }
        }
    }

    private fun showCurrentFragment() {
        val currentItem = menuItemsPersistence!!.currentItem
        // With no current item, id 0 is passed on. If getItem(0) returns null, the commit shows a
        // placeholder.
        val id: Long = if (currentItem != null) currentItem.id else 0
        setFragment(id)
    }

    /**
     * Builds the tooltip at most once per view (tooltip must be null), anchored to the toolbar's
     * first child. Clicking it opens the drawer, and the handler stops it once "menu_tip_key" is
     * marked done for this product or in large-tablet landscape.
     */
    private fun showTooltip(toolbar: Toolbar?) {
        val toolbarItem = if (toolbar != null) toolbar.getChildAt(0) else null
        if (toolbarItem != null && tooltip == null) {
            tooltip = Tooltip(
                context, toolbarItem,
                R.string.TOOLTIP_MENU_TIP,
                R.color.button_primary_bgd,
                R.color.button_primary_text,
                R.color.navbar_icon_primary,
                Tooltip.Position.POSITION_BELOW,
                activity, object : TooltipHandler() {
                    override fun setHasShown() {
                        GuideDoOnceCache(context, productIdentifier!!)
                            .setHasDoneOnce("menu_tip_key")
                    }

                    override fun shouldShow(): Boolean = !GuideDoOnceCache(context, productIdentifier!!)
                        .hasDone("menu_tip_key") && !Util.isLargeTabletLandscapeMode(context)
                }, View.OnClickListener { openDrawer(GravityCompat.START) })

            tooltip!!.show(3000)
        }
    }

    private fun trackEvent(itemId: Long) {
        // Unknown ids are silently not tracked.
        val item = menuItemsPersistence!!.getItem(itemId) ?: return

        val purpose = item.purpose
        val uriParser = GuideUriParser(context)
        val url = item.url
        // The menuitem_type property is the module name GuideUriParser derives from the item's
        // URL, not a field of the item.
        val moduleName = uriParser.getModuleFromUrl(url)

        val trackerEvent = TrackerEventBuilder()
            .setEvent("GuideMenuItemLaunch")
            .addProperty("menuitem_id", itemId)
            .addProperty("menuitem_type", moduleName)
            .addProperty("menuitem_purpose", purpose)
            .addProperty("guide_id", guideId)
            .addProperty("context", "drawer")
            .build()

        AnalyticsTrackerUtil.trackEvent(trackerEvent, GlobalsUtil.GUIDE_OWNER_ID)
    }

    /**
     * The scrim alpha here is 0.8, while onAttachedToWindow uses the overlay_mask_alpha dimension,
     * so whichever runs last sets the scrim.
     */
    override fun applyTheme(theme: AppTheme) {
        navbarIconPrimary = theme[ThemeColor.NAVBAR_ICON_PRIMARY].toInt()
        val appBgdColor = theme[ThemeColor.APP_BGD].toInt()
        appBgd = appBgdColor
        setBackgroundColor(appBgdColor)
        setScrimColor(ColorUtil.adjustAlpha(appBgdColor, 0.8f));
    }

    /**
     * Reselecting the item that is already current does nothing. Otherwise the selection is
     * persisted, the menu list redrawn and a fragment commit scheduled.
     */
    protected open fun handleSelectableItem(itemId: Long) {
        val currentItem = menuItemsPersistence!!.currentItem
        val currentItemId = if (currentItem != null) currentItem.id else null
        if (currentItemId == null || currentItemId != itemId) {
            menuItemsPersistence!!.setCurrentItem(itemId)
            menuView!!.refreshItems()
            setFragment(itemId)
            UpdateManager.getInstance().checkForUpdate(
                activity.guide,
                SpacesManager.get().currentSpace.uid
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Skips all setup in layout-editor previews, where there is no ContainerActivity data to
        // read.
        if (isInEditMode()) {
            return
        }

        DEBUG.log(this, "ATTACHED TO WINDOW")
        setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START)
        val overlayAlphaValue = TypedValue()
        // Reads the dimension as a raw float alpha, resolving references, rather than as a size in
        // pixels.
        resources.getValue(R.dimen.overlay_mask_alpha, overlayAlphaValue, true)
        setScrimColor(ColorUtil.adjustAlpha(appBgd, overlayAlphaValue.float))
        guideId = activity.guideId
        productIdentifier = activity.productIdentifier
        // The persistence is per guide, so it can only be fetched after guideId has been copied
        // from the activity above.
        menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId)
        loadingOverlay = findViewById(R.id.loadingOverlay)
        menuView = findViewById(R.id.scroll_view)
        menuView?.setItemListener(this)
        attendeeFooterView = findViewById(R.id.attendeeFooter)
        attendeeFooterView?.setGuideId(guideId)
        sponsorView = attendeeFooterView?.findViewById(R.id.attendee_sponsors)
        sponsorView?.setDrawerOpen(isDrawerOpen(GravityCompat.START))
        toolbar = findViewById(R.id.toolbar)
        // Elevation starts at 0 and is raised below once a fragment is known.
        toolbar?.elevation = 0f
        toolbar?.also { activity.setSupportActionBar(it) }

        if (activity.supportActionBar != null) {
            ActionBarUtil.setOverflowIcon(
                toolbar,
                R.drawable.ic_actionbar_overflow,
                R.color.navbar_icon_primary
            )
            // Large-tablet landscape shows no home/up button; otherwise the up button shows the
            // hamburger icon tinted with navbar_icon_primary.
            if (!Util.isLargeTabletLandscapeMode(context)) {
                activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                val hamburger = DrawableUtil.createVectorDrawable(
                    context,
                    R.drawable.ic_hamburger_menu,
                    R.color.navbar_icon_primary
                )
                ActionBarUtil.setBackButtonIcon(activity, hamburger)
            } else {
                activity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            }
        }

        PermissionManager.getInstance().addPermissionListener(
            this, GlobalsUtil.GUIDE!!.productIdentifier, GBPermission.MOBILE_ADMIN
        )

        // A fragment already in the container, for example one restored by the FragmentManager, is
        // kept and only its elevation applied; otherwise the persisted current item is shown.
        if (!fragmentSet()) {
            showCurrentFragment()
        } else {
            val fragment = currentFragment
            elevateToolbarBasedOnFragment(fragment)
        }

        titleView = TitleView.create(activity);
        titleView?.refresh()

        // Registering last matters because sticky MenuEvent and GuideSetupNotNeededEvent are
        // delivered during registration, and their handlers need the toolbar, views and
        // productIdentifier set above.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        DEBUG.log(this, "DETACHED FROM WINDOW")

        super.onDetachedFromWindow()
        activity.activityObservable.unregister(activityListener)

        activity.menuObservable.unregister(menuDelegate)

        // Stops a delayed replace that was scheduled but has not run yet.
        transactionRunnable?.cancel()

        EventBus.getDefault().unregister(this);
        PermissionManager.getInstance().removePermissionListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent?) {
        // The sticky event is removed so a later registration does not rebuild the fragment again.
        EventBus.getDefault().removeStickyEvent(event);
        showCurrentFragment();
    }

    /**
     * Selectability is decided by the persistence for the given context, and the click is routed
     * to the fragment path or the external-launch path.
     */
    override fun onItemClicked(itemId: Long) {
        val menuItem = menuItemsPersistence!!.getItem(itemId)
        val selectable = menuItemsPersistence!!.isSelectable(context, menuItem)
        if (selectable) {
            handleSelectableItem(itemId)
        } else {
            handleNonSelectableItem(itemId)
        }
    }

    override fun onPermissionChanged(permission: GBPermission, granted: Boolean) {
        if (permission == GBPermission.MOBILE_ADMIN) {
            menuItemsPersistence!!.setUserIsAdmin(granted)
            // The root menu holds the admin item only while the user is an admin.
            menuView?.refreshItems()
        }
    }

    /**
     * Only options-item selection is forwarded, to the drawer toggle; the create and context-menu
     * callbacks do nothing.
     */
    val menuDelegate: MenuDelegate = object : MenuDelegate() {
        override fun onCreateOptionsMenu(menu: Menu) = Unit

        override fun onOptionsItemSelected(item: MenuItem): Boolean = internalListener.onOptionsItemSelected(item)

        override fun onCreateContextMenu(menu: ContextMenu) = Unit
        override fun onContextItemSelected(item: MenuItem) = Unit
    }

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so menuDelegate
     * already exists when this block registers it.
     */
    init {
        activity.menuObservable.register(menuDelegate)
        // Fails with NullPointerException for a null context, although the activity lookup above
        // has already used that context.
        navbarIconPrimary = ContextCompat.getColor(context!!, R.color.navbar_icon_primary)
        appBgd = ContextCompat.getColor(context, R.color.app_bgd)
    }

    /**
     * Subclasses return false to skip menu-history navigation on back press; drawer closing still
     * happens.
     */
    protected open fun shouldHandleBackPress(): Boolean = true

    /**
     * Goes through setFragment, so the home item is not stored as the current item.
     */
    protected fun showHomeFragment() = setFragment(menuItemsPersistence!!.homeId)

    inner class InternalListener(activity: AppCompatActivity?) : GBActionBarDrawerToggle(activity!!, this@ContainerView) {
        override fun onBackPressed(drawerLayout: HackyDrawerLayout?): Boolean {
            // With the drawer open, back moves the menu up one folder, and menuView.up() decides
            // whether that consumed the press.
            return if (isDrawerOpen(GravityCompat.START)) menuView!!.up() else false
        }

        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)
            titleView!!.refresh()
            // The sponsor view is told the drawer state on each open and close. Both handlers use
            // !!, so they assume onAttachedToWindow has already run.
            sponsorView!!.setDrawerOpen(false)
        }

        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            // Opening the drawer makes the menu tooltip pointless, so it is dismissed.
            cancelTooltip()
            titleView!!.refresh()
            sponsorView!!.setDrawerOpen(true)
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
      // A tap on the hamburger/up button dismisses the tooltip before the toggle handles it.
      if (item.itemId == android.R.id.home) {
        cancelTooltip()
      }
      return super.onOptionsItemSelected(item)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(loadingEvent: LoadingEvent) {
    // Shows or hides the overlay found in onAttachedToWindow for each LoadingEvent.
    loadingOverlay!!.visibility = if (loadingEvent.isLoading) VISIBLE else GONE
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onEvent(event: MenuEvent?) {
    closeDrawer(GravityCompat.START, true)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: GuideSetupClosedEvent?) {
    showTooltip(toolbar)
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onEvent(event: GuideSetupNotNeededEvent) {
    val promptPrivacyConsent = activity.intent.getBooleanExtra("promptPrivacyConsent", false)
    // Privacy consent is requested only when the activity intent asks for it and both ids are
    // present. Then a sticky GuideSetupEvent is posted and no tooltip is shown; otherwise the
    // tooltip is tried.
    if (event.attendeeId != null && event.accountId != null && promptPrivacyConsent) {
      EventBus.getDefault().postSticky(GuideSetupEvent(event.attendeeId!!, event.accountId!!))
    } else {
      showTooltip(toolbar)
    }
    // Removed after handling so the sticky event is not delivered again on the next registration.
    EventBus.getDefault().removeStickyEvent(event)
  }

  // Keeps the most recent transaction log lines so they can be attached to crash reports
  private class TransactionDebug {
        companion object {
            /**
             * At most 20 lines are kept; adding the 21st removes the oldest, so the log always
             * holds the latest 20.
             */
            private const val LOG_LIMIT: Int = 20
        }

        private val cache: MutableList<String> = mutableListOf<String>()

        fun log(instance: ContainerView, message: String) {
            // Each entry is prefixed with the view's toString(), which tells apart lines written
            // by different ContainerView instances.
            cache.add("$instance: $message")

            while (cache.size > LOG_LIMIT) {
                cache.removeAt(0)
            }
        }

        /**
         * Produces the list form "[a, b, ...]" oldest first, the string stored in crash reports.
         */
        override fun toString(): String = cache.toString()
    }
}
