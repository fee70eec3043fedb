/*
 * Hosts a space search screen where a search field feeds queries to a SearchContainer in
 * space-search mode. An empty-state panel stays up until results arrive. Typing or submitting
 * marks the field active and starts a container search. The container's loading-complete callback
 * deactivates the field and swaps the empty state for results, while clearing returns to the empty
 * state. setEmptyState is the only place that toggles the two panels and the app bar, and
 * lastEmptyState lets it skip repeated calls.
 */
package com.sydato.android.spaces.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ActivitySpaceSearchBinding
import com.sydato.android.home.searchcontainer.SearchContainer
import com.sydato.android.home.searchcontainer.SearchContainerListener
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.ui.component.search.SearchViewPresenter
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.util.KeyboardUtil

class SpaceSearchActivity : GuidebookActivity(), SearchViewPresenter.SearchListener, SearchContainerListener {

    companion object {
        @JvmStatic fun start(context: Context) {
            val starter = Intent(context, SpaceSearchActivity::class.java)
            context.startActivity(starter)
        }
    }

    private lateinit var binding: ActivitySpaceSearchBinding

    /**
     * Kept so a new error snackbar is not stacked over one still on screen.
     */
    private var errorSnackbar: Snackbar? = null
    /**
     * Starts true to match onCreate, which leaves the results container invisible.
     */
    private var lastEmptyState: Boolean = true

    override fun isTranslucentStatus(): Boolean {
        return false
    }

    override fun onBack() {
        // Hides the keyboard before finishing, unlike the toolbar home action, which only
        // finishes.
        KeyboardUtil.hideKeyboard(this)
        finish()
    }

    override fun onClear() {
        binding.searchContainer.clear()
        setEmptyState(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpaceSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val backIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrowback_24)
        ActionBarUtil.setBackButtonIcon(binding.toolbar, backIcon, R.color.navbar_icon_primary)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setContentInsetsRelative(0, 0)

        val emptyColor = AppThemeUtil.getColor(this, R.color.app_bgd)
        // The empty-state panel uses the app background color shifted by 0.03.
        val emptyColorAdjusted = ColorUtil.lightenOrDarkenColorByAmount(emptyColor, 0.03f, true)
        binding.spaceSearchEmptyState.setBackgroundColor(emptyColorAdjusted)

        binding.searchContainer.setMode(SearchContainer.MODE.SPACE_SEARCH)
        // INVISIBLE keeps the container laid out while hidden.
        binding.searchContainer.setVisibility(View.INVISIBLE)
        binding.searchContainer.setListener(this)
        binding.searchTextField.addSearchListener(this)
        binding.searchTextField.setMinCharacters(1)
        binding.searchTextField.setDebounceMillis(500)
    }

    override fun onLoadingComplete(loading: Boolean) {
        // The loading argument is not read: any completion deactivates the field and shows
        // results.
        binding.searchTextField.setActive(false)
        setEmptyState(false)
    }

    override fun onLoadingError() {
        // Returns early while the previous snackbar is still showing, so repeated failures show a
        // single message.
        errorSnackbar?.let {
            if (it.isShown) {
                return
            }
        }
        Snackbar.make(binding.searchContainer, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT)
                .also { errorSnackbar = it }
                .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return false
    }

    /**
     * Typing and submitting are handled the same way.
     */
    override fun onQueryChanged(newQuery: String) {
        binding.searchTextField.setActive(true)
        binding.searchContainer.search(newQuery)
    }

    override fun onQuerySubmitted(newQuery: String) {
        binding.searchTextField.setActive(true)
        binding.searchContainer.search(newQuery)
    }

    override fun usesChameleon(): Boolean {
        return false
    }

    private fun setEmptyState(empty: Boolean) {
        // Skips all work when the state is unchanged, which also avoids re-animating the app bar.
        if (lastEmptyState == empty) {
            return
        }

        binding.spaceSearchEmptyState.visibility = if (empty) View.VISIBLE else View.GONE
        binding.searchContainer.visibility = if (empty) View.INVISIBLE else View.VISIBLE

        if (empty != lastEmptyState) {
            // Expands the app bar with animation when returning to the empty state, and collapses
            // it when results appear.
            binding.searchAppBar.setExpanded(empty, true)
        }

        lastEmptyState = empty
    }
}
