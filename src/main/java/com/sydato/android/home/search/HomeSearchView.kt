/*
 * Builds the home search page: the presenter receives the search field's input and the pager's
 * callbacks, and it calls back into this view to show results, loading, errors and the empty
 * state. A QR scanner overlay is opened and closed through EventBus events, so the view must be
 * attached to the window (registered) for the scan menu item, the overlay tap and space changes to
 * have any effect. The scannerShowing flag is shared by touch handling, back handling and page
 * hiding. In normal builds the toolbar also opens the spaces drawer, and the search mode follows
 * the current space.
 */
package com.sydato.android.home.search

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ViewHomeSearchBinding
import com.sydato.android.feature.alert.AnchorViewInfo
import com.sydato.android.home.event.ScanEndedEvent
import com.sydato.android.home.event.ScanSelectedEvent
import com.sydato.android.home.event.SpaceDrawerOpenEvent
import com.sydato.android.home.passphrase.EnterPassphraseActivity
import com.sydato.android.home.searchcontainer.SearchContainer
import com.sydato.android.home.view.HomePage
import com.sydato.android.util.PermissionsUtil
import com.sydato.android.view.HomeBottomNavigationView
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.events.SpaceChangedEvent
import com.sydato.ui.component.CurrentUserView
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.MenuUtil
import com.sydato.util.CameraUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.DisplayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeSearchView(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs),
        SearchContainerPresenter.View,
        HomePage,
        HomeBottomNavigationView.TabSelectionListener,
        AppThemeThemeable {

    /**
     * Inflated with this layout as parent, so every child view exists from construction, before
     * onFinishInflate wires it.
     */
    private val binding = ViewHomeSearchBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read once; it gates the spaces drawer icon, the tab layout and the FIND_GUIDES mode.
     */
    private val normalBuild = Build.isNormal(context)
    /**
     * The presenter gets this as its View, and onFinishInflate registers it as both search
     * listener and pager listener.
     */
    private val presenter = SearchContainerPresenter(this)

    /**
     * Set only by expandScannerView and collapseScannerView; dispatchTouchEvent, onBackPressed and
     * onPageHidden read it.
     */
    private var scannerShowing: Boolean = false
    private var errorSnackbar: Snackbar? = null
    /**
     * Starts true, so a first setEmptyState(true) does not move the app bar; only a change between
     * states does.
     */
    private var lastEmptyState: Boolean = true

    private fun collapseScannerView() {
        scannerShowing = false
        binding.scannerOverlay.visibility = View.GONE
        binding.scanner.visibility = View.GONE
        // The expanded state is stored as a tag on the scanner itself, and
        // dispatchDependentViewsChanged then tells CoordinatorLayout behaviors that depend on the
        // scanner to react.
        binding.scanner.setTag(R.id.scannerExpanded, false)

        binding.scanner.stopCamera()
        dispatchDependentViewsChanged(binding.scanner)
    }

    private fun expandScannerView() {
        scannerShowing = true
        // The keyboard is hidden first so that it does not cover the camera preview.
        binding.searchTextField.hideKeyboard()

        binding.scannerOverlay.visibility = View.VISIBLE
        binding.scanner.startCamera()
        binding.scanner.visibility = View.VISIBLE
        binding.scanner.setTag(R.id.scannerExpanded, true)

        dispatchDependentViewsChanged(binding.scanner)
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == R.id.scanner) {
            if (PermissionsUtil.hasCameraPermission(context)) {
                // The scanner is not opened directly; the event goes through
                // onEvent(ScanSelectedEvent), which expands the app bar first.
                ScanSelectedEvent().post()
            } else {
                // Assumes the context is an Activity; a cast failure would throw here.
                PermissionsUtil.showCameraRequest(
                        context as Activity,
                        R.string.QR_SCANNER_CAMERA_PERMISSION_MESSAGE,
                        false
                )
            }

            // Only the scanner item is consumed; any other item returns false and is left to other
            // handlers.
            return true
        }

        return false
    }

    /**
     * FIND_GUIDES is used only in a normal build whose current space is a guidebook; every other
     * case is limited to the current space. It runs at inflate time and again on each space
     * change.
     */
    private fun updateSearchMode() {
        if (normalBuild && AppThemeUtil.isGuidebookSpace(context, SpacesManager.get().currentSpace)) {
            binding.viewPager.setMode(SearchContainer.MODE.FIND_GUIDES)
        } else {
            binding.viewPager.setMode(SearchContainer.MODE.CURRENT_SPACE_GUIDES_ONLY)
        }
    }

    override fun applyTheme(theme: AppTheme?) {
        // This matches the tint set in onFinishInflate, but the base colour comes from
        // AppThemeUtil, so it follows the applied theme.
        binding.guideSearchEmptyState?.let { emptyState ->
            val backgroundColor = AppThemeUtil.getColor(context, R.color.app_bgd)
            emptyState.setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(
                    backgroundColor,
                    0.03f,
                    true
            ))
        }
    }

    override fun clear() {
        smoothScrollToTop()
        binding.viewPager.clear()
        // Pinning last leaves the toolbar fixed (scroll flags 0) once the page is reset.
        setScrollFlags(true)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While the scanner is open, move events are swallowed so that drags cannot scroll the
        // content underneath; down and up events still pass, so taps still reach the overlay.
        if (scannerShowing && ev.action == MotionEvent.ACTION_MOVE) {
            return true
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun finishActivity() {
        (context as Activity).finish()
    }

    // ON LIFECYCLE
    //================================================================================

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lasts from attach to detach, so no events arrive while the view is off
        // screen.
        EventBus.getDefault().register(this)
    }

    override fun onBackPressed(): Boolean {
        if (scannerShowing) {
            collapseScannerView()
            return true
        }

        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun onError() {
        // Only one error snackbar is shown at a time; a new one is made only when there is none
        // yet or the last one is no longer shown.
        if (errorSnackbar == null || !errorSnackbar!!.isShown) {
            errorSnackbar = Snackbar.make(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT)
            errorSnackbar!!.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sse: ScanSelectedEvent) {
        // The app bar is expanded with animation, and expandScannerView is passed in as the block
        // to run.
        binding.searchAppBar.setExpanded(true, true) {
            expandScannerView()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.searchTextField.addSearchListener(presenter)
        // The search waits 500 ms after typing and needs at least one character.
        binding.searchTextField.setDebounceMillis(500)
        binding.searchTextField.setMinCharacters(1)

        updateSearchMode()

        // Only normal builds get the spaces icon; zeroing the insets keeps the title flush with
        // the navigation icon.
        if (normalBuild) {
            binding.toolbar.navigationIcon = VectorDrawableCompat.create(
                    resources,
                    R.drawable.ic_spaces_filled,
                    null
            )

            binding.toolbar.setNavigationContentDescription(context.getString(R.string.SPACES))
            binding.toolbar.setContentInsetsRelative(0, 0)
            binding.toolbar.setContentInsetStartWithNavigation(0)
            binding.toolbar.setNavigationOnClickListener { SpaceDrawerOpenEvent().post() }
            // Tabs are bound to the pager here but hidden just below; setEmptyState decides later
            // whether they show.
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        } else {
            binding.toolbar.navigationIcon = null
        }

        binding.toolbar.setOnMenuItemClickListener { item -> onMenuItemClicked(item) }
        binding.viewPager.setListener(presenter)
        binding.tabLayout.visibility = View.GONE

        binding.scannerOverlay.setOnClickListener { ScanEndedEvent().post() }

        // The scan item, with order 10, is added only on devices that have a camera.
        if (CameraUtil.hasCamera(context)) {
            MenuUtil.buildMenuItem(
                    binding.toolbar.menu,
                    context,
                    R.id.scanner,
                    10,
                    R.string.SCAN_CODE_DESCRIPTION,
                    R.drawable.ic_scan
            )
        }

        if (Build.isLoginEnabled(context)) {
            binding.toolbar.inflateMenu(R.menu.avatar_menu)

            val actionView = binding.toolbar.menu.findItem(R.id.avatarMenu).actionView
            val avatarView = actionView?.findViewById<CurrentUserView>(R.id.currentUserAvatarView)

            // The `!!` throws if the avatar menu's action view lacks currentUserAvatarView. The
            // alert anchor is rebuilt on every layout change, using the avatar's right edge and
            // 16, 24 and 34 dp converted to pixels.
            avatarView!!.addOnLayoutChangeListener { v: View, _, _, right: Int, _, _, _, _, _ ->
                val anchorViewInfo = AnchorViewInfo(
                        AnchorViewInfo.ALIGNMENT.END,
                        right,
                        DimensionUtil.dpToPx(v.context.applicationContext, 16f),
                        DimensionUtil.dpToPx(v.context.applicationContext, 24f),
                        DimensionUtil.dpToPx(v.context.applicationContext, 34f)
                )

                binding.findGuidesAlertView.setAnchorViewInfo(anchorViewInfo)

                // Distance from the avatar's end to the right edge of the display
                val coords = DisplayUtil.getAbsoluteViewCoords(v)
                // Example: a display 1080 px wide, view x 900, width 120, right padding 20 gives
                // an end of 1000, so the distance is 80 px, which is turned into dp and reduced by
                // 4.
                var avatarEnd = coords[0] + v.width - v.paddingRight
                avatarEnd = DisplayUtil.getDisplay(context).width - avatarEnd

                binding.findGuidesAlertView.setHorizontalMarginDp(
                        DimensionUtil.pxToDp(context, avatarEnd) - 4
                )

                binding.findGuidesAlertView.refresh(false)
            }
        }

        // These pass-through listeners replace the views' default inset handling, so neither view
        // pads itself for system windows; the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewPager) { _, insets -> insets }
        ViewCompat.setOnApplyWindowInsetsListener(binding.guideSearchEmptyState) { _, insets -> insets }

        binding.passphraseButton.setOnClickListener {
            EnterPassphraseActivity.start(context)
        }

        // The scanner starts closed, which also stops the camera and hides the overlay.
        collapseScannerView()
        val backgroundColor = ContextCompat.getColor(context, R.color.app_bgd)
        binding.guideSearchEmptyState.setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(
                backgroundColor,
                0.03f,
                true
        ))
    }

    override fun onKeyboardDeployed() {
        // Any running animation is cancelled first so that it cannot undo the jump; the button
        // drops by its own height and becomes invisible.
        binding.passphraseButton.animate().cancel()
        binding.passphraseButton.translationY = binding.passphraseButton.height.toFloat()
        binding.passphraseButton.alpha = 0f
    }

    override fun onKeyboardDismissed() {
        // The button slides back over 300 ms, starting from wherever onKeyboardDeployed left it.
        binding.passphraseButton.animate().cancel()
        binding.passphraseButton.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()
    }

    override fun onPageHidden() {
        // Leaving the page closes the scanner, which also stops the camera.
        if (scannerShowing) {
            collapseScannerView()
        }
    }

    override fun onPageVisible() {}

    override fun search(query: String) {
        binding.viewPager.search(query)
    }

    override fun setEmptyState(emptyState: Boolean) {
        // Same condition as updateSearchMode: tabs show only in that mode and only when there are
        // results.
        if (normalBuild && AppThemeUtil.isGuidebookSpace(context, SpacesManager.get().currentSpace)) {
            binding.tabLayout.visibility = if (emptyState) View.GONE else View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
        }

        // The empty state and the passphrase button always show together, and the pager shows
        // exactly when they are hidden.
        binding.guideSearchEmptyState.visibility = if (emptyState) View.VISIBLE else View.GONE
        binding.passphraseButton.visibility = if (emptyState) View.VISIBLE else View.GONE
        binding.viewPager.visibility = if (emptyState) View.GONE else View.VISIBLE

        // The app bar is expanded when results turn empty and collapsed when they appear, but only
        // on a change, so repeated calls leave the user's scroll position alone.
        if (emptyState != lastEmptyState) {
            binding.searchAppBar.setExpanded(emptyState, true)
        }

        lastEmptyState = emptyState
    }

    override fun setLoading(loading: Boolean) {
        binding.searchTextField.setActive(loading)
    }

    override fun setScrollFlags(pinned: Boolean) {
        val lp: AppBarLayout.LayoutParams = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        // Pinned means no flags, so the toolbar stays. Otherwise it scrolls off and comes back on
        // any downward scroll. The params are set again so the change is applied.
        lp.scrollFlags = if (pinned) 0 else AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        binding.toolbar.layoutParams = lp
    }

    override fun smoothScrollToTop() {
        binding.searchAppBar.setExpanded(true, true)
    }

    // EVENTS
    //================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(see: ScanEndedEvent) {
        collapseScannerView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sce: SpaceChangedEvent) {
        // A new space closes the scanner, picks the mode for that space and clears the query text.
        collapseScannerView()
        updateSearchMode()
        binding.searchTextField.searchText = null
    }
}
