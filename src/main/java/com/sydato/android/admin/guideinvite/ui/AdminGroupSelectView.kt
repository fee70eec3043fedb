/*
 * Runs a screen for picking invite groups: a searchable list, a row of chips for the current picks
 * and a save button. A presenter decides what these show and calls back through its View
 * interface. This view forwards row taps, chip closes and search queries to the presenter. An
 * observer registered with the host activity loads the starting selections from saved state or, on
 * first start, from the intent. The host must call onCreate with a limit to fetch groups, and
 * saving returns the presenter's selection as the activity result.
 */
package com.sydato.android.admin.guideinvite.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.activity.AdminGroupSelectActivity
import com.sydato.android.admin.guideinvite.adapter.AdminGroupSelectAdapter
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.presenter.AdminGroupSelectPresenter
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import com.sydato.android.databinding.ViewAdminGroupSelectBinding
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.search.ComponentSearchView
import com.sydato.ui.component.search.SearchViewPresenter

class AdminGroupSelectView : FrameLayout, AdminGroupSelectPresenter.View,
    AdminGroupSelectAdapter.GroupSelectedListener, SearchViewPresenter.SearchListener {

    private val binding = ViewAdminGroupSelectBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = AdminGroupSelectAdapter(this)
    /**
     * It is created in the constructor, so it already exists when onFinishInflate registers it
     * with the activity observer.
     */
    private val presenter: AdminGroupSelectPresenter

    val searchView: ComponentSearchView
        get() = binding.searchView

    val toolbar: Toolbar
        get() = binding.toolbar

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        presenter = AdminGroupSelectPresenter(RetrofitProvider.newBuilderApi(GuideInviteApi::class.java))
        // The view link must be set here because onFinishInflate and onCreate call the presenter,
        // which reports back through it.
        presenter.view = this
    }

    override fun addItemToChipGroup(item: AdminInviteGroup) {
        // Inflated without a parent so that the explicit addView below attaches it. The layout
        // root must be a Chip or the cast throws.
        LayoutInflater.from(context).inflate(R.layout.chip, null, false).let {
            val chip = it as Chip
            chip.text = item.name
            chip.closeIcon
            chip.isCloseIconVisible = true
            // The chip removes itself from the group first. The presenter is then told which group
            // was dropped so its selection stays in step with the chips.
            chip.setOnCloseIconClickListener {
                binding.chipGroup.removeView(chip)
                presenter.chipClosed(item)
            }
            binding.chipGroup.addView(chip)
        }
    }

    override fun groupSelected(item: AdminInviteGroup) {
        presenter.groupSelectedFromList(item)
    }

    fun hasUnsavedChanges(): Boolean {
        return presenter.hasUnsavedChanges()
    }

    override fun hideProgressOverlay() {
        binding.loadingOverlay.hide()
    }

    /**
     * Leaving search hides the field and reapplies an empty query through the same path as typing.
     */
    override fun onBack() {
        searchView.visibility = INVISIBLE
        onClear()
    }

    override fun onClear() {
        this.onQueryChanged("")
    }

    /**
     * The host calls this after inflation, and the limit goes to the presenter together with the
     * group fetch.
     */
    fun onCreate(selectionLimit: Int) {
        presenter.getGroups(selectionLimit)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        (context as ObservableActivity).activityObservable.register(ActivityObserver(context, presenter))

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The screen starts with search hidden, no chip row and no empty state; presenter
        // callbacks change these later.
        binding.searchView.visibility = INVISIBLE
        binding.searchView.setMinCharacters(1)
        binding.searchView.setDebounceMillis(0)
        binding.searchView.addSearchListener(this)

        setChipGroupVisibility(false)
        binding.saveChangesButton.setOnClickListener {
            (context as AdminGroupSelectActivity).finishWithResult(presenter.selectedGroups)
        }
        presenter.setSaveButtonEnabledOnChanges()
        binding.emptyState.visibility = GONE
    }

    /**
     * Every query change, including the empty one from onClear, filters through the presenter.
     * Then, 300 ms later on the UI thread, the list jumps back to its first row.
     */
    override fun onQueryChanged(newQuery: String) {
        presenter.applyQuery(newQuery)
        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(0)
        }, 300)
    }

    /**
     * Submitting the query is handled exactly like typing the same text.
     */
    override fun onQuerySubmitted(newQuery: String) {
        this.onQueryChanged(newQuery)
    }

    override fun setAdapterItems(items: MutableList<AdminInviteGroup>) {
        adapter.setItems(items)
    }

    override fun setChipGroupVisibility(visible: Boolean) {
        binding.selectedContainer.visibility = if (visible) VISIBLE else GONE
    }


    override fun setNoAvailableGroupsState() {
        binding.groupsContainer.visibility = GONE
        binding.emptyState.visibility = VISIBLE
    }

    override fun setSaveChangesButton(enabled: Boolean) {
        // A disabled button stays visible at 60% opacity and stops taking clicks; an enabled one
        // goes back to full opacity.
        binding.saveChangesButton.alpha = if (enabled) 1.0f else 0.6f
        binding.saveChangesButton.isClickable = enabled
    }

    override fun setSearchEmptyStateVisibility(visible: Boolean) {
        if (visible) {
            binding.searchEmptyState.visibility = VISIBLE
        } else {
            binding.searchEmptyState.visibility = GONE
        }
    }

    override fun showProgressOverlay() {
        binding.loadingOverlay.visibility = VISIBLE
    }

    override fun showUnknownError() {
        binding.snackbar.showText(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
    }

    /**
     * Carries the initial and current selections across activity recreation. The intent and the
     * saved bundle share the same key for the initial list.
     */
    class ActivityObserver(private val context: Context, private val presenter: AdminGroupSelectPresenter) : ActivityDelegate.Observer() {

        /**
         * Keeps only AdminInviteGroup entries, in their original order. A null array gives an
         * empty list, never null, and entries of other types are skipped.
         */
        private fun toAdminInviteGroupList(array: Array<Parcelable>?): MutableList<AdminInviteGroup> {
            val list = ArrayList<AdminInviteGroup>()
            array?.forEach {
                if (it is AdminInviteGroup) {
                    list.add(it)
                }
            }
            return list
        }

        override fun onPostCreate(savedInstanceState: Bundle?) {
            super.onPostCreate(savedInstanceState)
            // With saved state, the initial and current selections are restored separately, so
            // changes made before recreation survive. On first start, both are seeded from the
            // same intent list.
            savedInstanceState?.run {
                toAdminInviteGroupList(getParcelableArray("INITIAL_GROUP_SELECTION")).let {
                    presenter.loadInitalGroups(it)
                }
                toAdminInviteGroupList(getParcelableArray("CURRENT_GROUP_SELECTION")).let {
                    presenter.loadViewGroups(it)
                }
            } ?: run {
                val initialGroups = toAdminInviteGroupList((context as Activity).intent.getParcelableArrayExtra("INITIAL_GROUP_SELECTION"))
                presenter.loadInitalGroups(initialGroups)
                presenter.loadViewGroups(initialGroups)
            }
        }

        override fun onSaveInstanceState(savedInstanceState: Bundle) {
            super.onSaveInstanceState(savedInstanceState)
            // Both lists are written under the keys that onPostCreate reads back.
            savedInstanceState.putParcelableArray("INITIAL_GROUP_SELECTION", presenter.initalList.toTypedArray())
            savedInstanceState.putParcelableArray("CURRENT_GROUP_SELECTION", presenter.selectedGroups.toTypedArray())
        }
    }
}
