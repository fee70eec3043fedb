/*
 * Filters and sorts a list of groups for a search-and-select screen, and tracks which groups are
 * picked as chips and whether that pick differs from the starting one. Groups fetched by getGroups
 * and groups passed to loadViewGroups are merged into masterList without duplicates. applyQuery
 * then shows each master entry whose name contains the query and that is not selected, ordered by
 * where the match starts. Selecting or closing a chip moves an item between the list and
 * selectedGroups, re-runs the last query and re-checks the save button against initalList. The
 * view must be assigned before any method that calls it.
 */
package com.sydato.android.admin.guideinvite.presenter

import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminGroupSelectPresenter(val api: GuideInviteApi) {
    interface View {
        fun addItemToChipGroup(item: AdminInviteGroup)
        fun hideProgressOverlay()
        fun setAdapterItems(list: MutableList<AdminInviteGroup>)
        fun setChipGroupVisibility(isVisible: Boolean)
        fun setNoAvailableGroupsState()
        fun setSaveChangesButton(setValid: Boolean)
        fun setSearchEmptyStateVisibility(isVisible: Boolean)
        fun showProgressOverlay()
        fun showUnknownError()
    }

    /**
     * Last query applied; reused whenever the list is refreshed after a selection change or new
     * data.
     */
    var previousQuery: String = ""
    /**
     * Set once getGroups gets a response or a failure; until then an empty filtered list does not
     * show the search empty state while loading.
     */
    var initialRequestIsComplete = false
    /**
     * All known groups, deduplicated through contains, so equality of AdminInviteGroup decides
     * duplicates; selected groups stay here and are hidden by filtering, not removed.
     */
    var masterList: MutableList<AdminInviteGroup> = ArrayList()
    /**
     * The selection the screen started with; hasUnsavedChanges compares against whatever it holds,
     * so loadInitalGroups must run before that check means anything.
     */
    val initalList: MutableList<AdminInviteGroup> = ArrayList()
    val selectedGroups: MutableList<AdminInviteGroup> = ArrayList()
    lateinit var view: View

    /**
     * Adds only items not already present, keeping first-seen order, then refreshes the visible
     * list with the stored query.
     */
    private fun addGroupsToMasterList(list: List<AdminInviteGroup>) {
        list.forEach {
            if (!masterList.contains(it)) {
                masterList.add(it)
            }
        }

        applyQuery(previousQuery)
    }

    private fun isMatch(g: AdminInviteGroup, query: String): Boolean {
        return g.name.contains(query, ignoreCase = true)
    }

    private fun isNotSelected(g: AdminInviteGroup): Boolean = !selectedGroups.contains(g)

    /**
     * Example: query "ab" with groups "Lab" and "Abby" keeps both and sorts "Abby" (match at 0)
     * before "Lab" (match at 1).
     */
    fun applyQuery(query: String) {
        previousQuery = query
        val newList = masterList.filter {
            isMatch(it, query) && isNotSelected(it)
        }.toMutableList()

        // An empty query matches every name at index 0, and this sort is stable, so masterList
        // order is kept.
        newList.sortBy { it.name.indexOf(query, ignoreCase = true) }

        view.setAdapterItems(newList)

        if (newList.size == 0 && initialRequestIsComplete) {
            view.setSearchEmptyStateVisibility(true)
        } else {
            view.setSearchEmptyStateVisibility(false)
        }
    }

    /**
     * The closed item reappears in the filtered list if it matches the current query.
     */
    fun chipClosed(item: AdminInviteGroup) {
        selectedGroups.remove(item)
        applyQuery(previousQuery)
        setSaveButtonEnabledOnChanges()

        //if we just deleted the last chip
        if (selectedGroups.size == 0) {
            view.setChipGroupVisibility(false)
        }
    }

    /**
     * The request runs asynchronously. An empty successful body shows the no-groups state and
     * leaves masterList as it is, a null body only hides the overlay, and errors show the
     * unknown-error state.
     */
    fun getGroups(guideId: Int) {
        val groupListCallback = object : Callback<List<AdminInviteGroup>> {
            override fun onResponse(call: Call<List<AdminInviteGroup>>, response: Response<List<AdminInviteGroup>>) {
                initialRequestIsComplete = true
                view.hideProgressOverlay()
                if (response.isSuccessful) {
                    response.body()?.let { responseBody ->
                        if (responseBody.toMutableList().size == 0) {
                            view.setNoAvailableGroupsState()
                        } else {
                            addGroupsToMasterList(responseBody)
                            applyQuery(previousQuery)
                        }
                    }
                } else {
                    view.showUnknownError()
                }
            }

            override fun onFailure(call: Call<List<AdminInviteGroup>>, t: Throwable) {
                initialRequestIsComplete = true
                view.hideProgressOverlay()
                view.showUnknownError()
            }
        }

        api.getGroups(guideId).enqueue(groupListCallback)
        view.showProgressOverlay()
    }

    /**
     * Ignores items already selected, so a chip is never added twice.
     */
    fun groupSelectedFromList(item: AdminInviteGroup) {
        if (!selectedGroups.contains(item)) {
            selectedGroups.add(item)
            applyQuery(previousQuery)
            setSaveButtonEnabledOnChanges()
            view.addItemToChipGroup(item)
            view.setChipGroupVisibility(true)
        }
    }

    /**
     * Returns true when we do NOT have the same exact content as our initial selection set.
     * We do not have the same content when:
     * 1. The sets are not the same size
     * AND/OR
     * 2. There is at least one item in the selected set that was not in the initial set
     */
    fun hasUnsavedChanges(): Boolean {
        // Example: initial [A, B] and selected [B, A] have equal sizes and each item is contained,
        // so the result is false; order does not matter.
        if (selectedGroups.size != initalList.size) {
            return true
        }

        selectedGroups.forEach {
            if (!initalList.contains(it)) {
                return true
            }
        }

        return false
    }

    fun loadInitalGroups(initalGroups: List<AdminInviteGroup>) {
        initalList.addAll(initalGroups)
    }

    /**
     * Pre-selected groups go into both selectedGroups and masterList so they show as chips and
     * stay out of search results; an empty list changes nothing.
     */
    fun loadViewGroups(preSelectedGroups: List<AdminInviteGroup>) {
        if (preSelectedGroups.isNotEmpty()) {
            selectedGroups.addAll(preSelectedGroups)
            addGroupsToMasterList(preSelectedGroups)
            selectedGroups.forEach {
                view.addItemToChipGroup(it)
            }
            view.setChipGroupVisibility(true)
            setSaveButtonEnabledOnChanges()
        }
    }

    /**
     * Enabled exactly when hasUnsavedChanges is true.
     */
    fun setSaveButtonEnabledOnChanges() {
        if (hasUnsavedChanges()) {
            view.setSaveChangesButton(true)
        } else {
            view.setSaveChangesButton(false)
        }
    }
}
