/*
 * Shows the guides saved for the current space as a list, with a search field that filters them in
 * place. While the search field is inactive the list gets a fresh MyGuidesFeedAdapter; focusing
 * the field or rerunning a query swaps in the shared MyGuidesSearchAdapter through
 * setSearchResults, which also picks the empty-result message. resetView returns to the inactive
 * list and is reached on inflate, back press, space change and from refreshPage. GuideSetUpdated
 * events and the page becoming visible rerun the current query or reset. EventBus events arrive on
 * the main thread, and only between onAttachedToWindow and onDetachedFromWindow.
 */
package com.sydato.android.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewMyGuidesSearchBinding
import com.sydato.android.feature.alert.AnchorViewInfo
import com.sydato.android.home.event.SpaceDrawerOpenEvent
import com.sydato.android.home.list.MyGuidesFeedAdapter
import com.sydato.android.home.list.MyGuidesSearchAdapter
import com.sydato.android.home.view.HomePage
import com.sydato.android.view.HomeBottomNavigationView
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.events.GuideSetUpdated
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.events.SpaceChangedEvent
import com.sydato.ui.component.CurrentUserView
import com.sydato.ui.component.search.SearchViewPresenter
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.DisplayUtil
import com.sydato.util.router.UriLauncher

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyGuidesSearchView(context: Context,
                         attrs: AttributeSet) : CoordinatorLayout(context, attrs),
                                                MyGuidesSearchResultsViewPresenter.View,
                                                SearchViewPresenter.SearchFocusListener,
                                                HomePage,
                                                HomeBottomNavigationView.TabSelectionListener,
                                                SearchViewPresenter.QueryLengthListener {

    /**
     * The two-argument inflate puts the layout's views directly into this CoordinatorLayout.
     */
    private val binding = ViewMyGuidesSearchBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Receives this view as its View and is added as the search field's listener in
     * onFinishInflate, so search events flow to it.
     */
    private val searchResultsPresenter: MyGuidesSearchResultsViewPresenter = MyGuidesSearchResultsViewPresenter(this)
    /**
     * One adapter instance serves every search; setSearchResults reattaches it each time because
     * resetView replaces it with a feed adapter.
     */
    private val adapter: MyGuidesSearchAdapter = MyGuidesSearchAdapter()

    /**
     * INVISIBLE rather than GONE keeps the message's space in the layout. With no results, a space
     * that has no guides shows only the empty-state subtitle; otherwise the primary line shows
     * NO_MATCHES_FOUND formatted with the current text, e.g. "abc", plus a spelling hint.
     */
    private fun refreshEmptySearchResultsMsg(hasResults: Boolean) {
        if (hasResults) {
            binding.emptySearchResultsMsg.visibility = View.INVISIBLE
            return
        }

        binding.emptySearchResultsMsg.visibility = View.VISIBLE
        if (GuideSet.forSpace(SpacesManager.get().currentSpace.uid).size == 0) {
            binding.primaryEmptyStateMsg.visibility = View.GONE
            binding.secondaryEmptyStateMsg.text = context.getString(R.string.EMPTY_STATE_MY_GUIDES_SUBTITLE)
        } else {
            binding.primaryEmptyStateMsg.visibility = View.VISIBLE
            binding.primaryEmptyStateMsg.text = String.format(context.getString(R.string.NO_MATCHES_FOUND),
                                                              binding.searchTextField.searchText)
            binding.secondaryEmptyStateMsg.text = context.getString(R.string.HAVE_YOU_SPELLED_IT_CORRECTLY)
        }
    }

    /**
     * An active field reruns its current text without animation, so the results match the updated
     * guide set; an inactive field falls back to the plain list.
     */
    private fun refreshPage() {
        if (binding.searchTextField.active) {
            val query: String = binding.searchTextField.searchText
            setSearchResults(query, false)
        } else {
            resetView()
        }
    }

    /**
     * The animation is set on the RecyclerView and plays on its next layout, which
     * setSearchResults triggers right after by setting the adapter and items.
     */
    private fun runLayoutAnimation() {
        binding.myGuidesRecyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_drop_down)
        binding.myGuidesRecyclerView.scheduleLayoutAnimation()
    }

    /**
     * Flags of 0 pin the toolbar; SCROLL plus ENTER_ALWAYS let it scroll away and come back on any
     * upward scroll. Assigning layoutParams back makes the view pick up the changed flags.
     */
    private fun setScrollFlags(disableScroll: Boolean) {
        val params = binding.toolbar.layoutParams as AppBarLayout.LayoutParams

        val flags = if (disableScroll) {
            0
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        }

        params.scrollFlags = flags
        binding.toolbar.layoutParams = params
    }

    /**
     * A space with zero guides hides the search field, shows the empty state and pins the toolbar,
     * since there is nothing to search or scroll.
     */
    private fun updateEmptyState() {
        val isEmpty = GuideSet.forSpace(SpacesManager.get().currentSpace.uid).size == 0
        setScrollFlags(isEmpty)

        if (isEmpty) {
            binding.searchTextField.visibility = View.GONE
            binding.emptyState.visibility = View.VISIBLE
        } else {
            binding.searchTextField.visibility = View.VISIBLE
            binding.emptyState.visibility = View.GONE
        }
    }

    override fun expandAppBar() {
        binding.searchAppBar.setExpanded(true, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    /**
     * Reports whether the field was active before resetting, so the caller knows whether back was
     * consumed; the reset runs either way.
     */
    override fun onBackPressed(): Boolean {
        val backObserved = binding.searchTextField.active
        resetView()
        return backObserved
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A new space has a different guide set, so the list, search text and empty state are rebuilt
     * for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onEvent(@Suppress("UNUSED_PARAMETER") event: SpaceChangedEvent) {
        resetView()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.searchTextField.addSearchListener(searchResultsPresenter)
        binding.searchTextField.addSearchFocusListener(this)
        // No debounce and a one-character minimum pass every keystroke to the presenter at once.
        binding.searchTextField.setDebounceMillis(0)
        binding.searchTextField.minCharacters = 1

        // Normal builds get a spaces icon that posts SpaceDrawerOpenEvent; other builds show no
        // navigation icon.
        if (Build.isNormal(context)) {
            binding.toolbar.navigationIcon = DrawableUtil.tint(context,
                                                               R.drawable.ic_spaces_filled,
                                                               R.color.navbar_icon_primary)
            binding.toolbar.setNavigationContentDescription(context.getString(R.string.SPACES))
            binding.toolbar.setContentInsetsRelative(0, 0)
            binding.toolbar.setNavigationOnClickListener {
                SpaceDrawerOpenEvent().post()
            }
        } else {
            binding.toolbar.navigationIcon = null
        }

        if (Build.isLoginEnabled(context)) {
            binding.toolbar.inflateMenu(R.menu.avatar_menu)
            val menuItem = binding.toolbar.menu.findItem(R.id.avatarMenu)
            val actionView: View? = menuItem.actionView
            val avatarView = actionView?.findViewById<CurrentUserView>(R.id.currentUserAvatarView)

            // Runs on every layout change of the avatar, so the alert's anchor and margin follow
            // its current position. The margin is the distance from the avatar's content right
            // edge to the display's right edge, in dp, minus 4; e.g. display width 1080px, avatar
            // at x 960 with width 100 and right padding 10 gives 30px, which at density 3 is 10dp,
            // so 6dp.
            avatarView!!.addOnLayoutChangeListener { view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
                val anchorInfo =
                        AnchorViewInfo(AnchorViewInfo.ALIGNMENT.END, right,
                                       DimensionUtil.dpToPx(view!!.context.applicationContext, 16f),
                                       DimensionUtil.dpToPx(view.context.applicationContext, 24f),
                                       DimensionUtil.dpToPx(view.context.applicationContext, 34f)
                        )
                binding.myGuidesAlertView.anchorViewInfo = anchorInfo

                val coords = DisplayUtil.getAbsoluteViewCoords(view)
                binding.myGuidesAlertView.setHorizontalMarginDp(
                        DimensionUtil.pxToDp(context, DisplayUtil.getDisplay(context).width - (coords[0] + view.width - view.paddingRight)) - 4
                )

                binding.myGuidesAlertView.refresh(false)
            }
        }

        // Sets up the initial list and empty state once the toolbar and listeners are in place.
        resetView()

        // Opens a URI built from the current space's uid that points at its home search page.
        binding.emptyState.button.setOnClickListener {
            val uri = "gb://space/${SpacesManager.get().currentSpace.uid}/home/?page=search"
            UriLauncher.launch(uri, context)
        }
    }

    override fun onKeyboardDeployed() {
        // NO-OP
    }

    override fun onKeyboardDismissed() {
        // NO-OP
    }

    /**
     * Only updateEmptyState, through resetView, shows the empty state again.
     */
    override fun onPageHidden() {
        binding.emptyState.visibility = View.GONE
    }

    override fun onPageVisible() {
        refreshPage()
    }

    /**
     * The active indicator follows whether the field holds any text; the length argument is not
     * used.
     */
    override fun onQueryLengthChanged(length: Int) {
        val query = binding.searchTextField.searchText
        setActiveStateIndicator(!query.isEmpty())
    }

    /**
     * Runs the search with an empty query, animated, marks the field active and collapses the app
     * bar with animation.
     */
    override fun onSearchFocused() {
        setSearchResults("", true)
        setActiveStateIndicator(true)
        binding.searchAppBar.setExpanded(false, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN) fun onEvent(@Suppress("UNUSED_PARAMETER") event: GuideSetUpdated) {
        refreshPage()
    }

    /**
     * Clears the text and focus, swaps in a new feed adapter and hides the no-match message before
     * updateEmptyState decides what to show. The list background is the app background shifted by
     * 0.03 through ColorUtil.
     */
    override fun resetView() {
        expandAppBar()
        setActiveStateIndicator(false)
        binding.searchTextField.searchText = null
        binding.searchTextField.unfocusEditText()
        binding.myGuidesRecyclerView.adapter = MyGuidesFeedAdapter()
        binding.emptySearchResultsMsg.visibility = View.INVISIBLE
        updateEmptyState()

        requestLayout()

        val bgdColor = AppThemeUtil.getColor(context, R.color.app_bgd)
        binding.myGuidesRecyclerView.setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(bgdColor, 0.03f, true))
    }

    override fun setActiveStateIndicator(active: Boolean) {
        binding.searchTextField.active = active
    }

    /**
     * Computes results for the current space before attaching the adapter, then shows the no-match
     * message only when the result list is empty.
     */
    override fun setSearchResults(query: String, animate: Boolean) {
        val resultSet: List<HomeGuide> = adapter.getResultSet(query, SpacesManager.get().currentSpace.uid)
        val hasResults: Boolean = resultSet.isNotEmpty()
        if (animate) {
            runLayoutAnimation()
        }
        binding.myGuidesRecyclerView.adapter = adapter
        adapter.setItems(resultSet)
        refreshEmptySearchResultsMsg(hasResults)
    }

    /**
     * Also expands the app bar so the top of the list is not under a collapsed toolbar.
     */
    override fun smoothScrollToTop() {
        binding.myGuidesRecyclerView.smoothScrollToPosition(0)
        expandAppBar()
    }

}
