package com.sydato.android.app.activity.guide.details.poi

import com.sydato.android.app.fragment.TodoDialogFragment
import com.sydato.android.model.PoiItem

class PoiAdapterPresenter(
    private val adapterView: PoiAdapterPresenter.View,
    private val adapterModel: PoiAdapterModel,
    actionView: PoiActionPresenter.View,
    actionModel: PoiActionModel
) {

    interface Model {
        val count: Int
        fun getItem(position: Int): PoiItem
        fun getTodoHashSet(): MutableSet<Long>
        fun thumbnailsExist(): Boolean
        fun search(searchTerm: String)
    }

    interface View {
        fun navigateToDetails(poiId: Long)
        fun refresh()
    }

    private var thumbnailsExist: Boolean = false
    private val actionPresenter = PoiActionPresenter(actionView, actionModel, adapterModel.getTodoHashSet())

    val count: Int
        get() = adapterModel.count

    fun getItem(position: Int) = adapterModel.getItem(position)

    /**
     * Moves the model's cursor and builds a whole `PoiItem` just to read its id.
     */
    fun getItemId(position: Int) = getItem(position).poiId

    var currentSearchTerm: String = ""
        private set

    fun refresh(searchTerm: String) {
        // The set is replaced before searching, so the view redraw inside `search` sees the
        // reloaded membership.
        actionPresenter.updateAddedSet(adapterModel.getTodoHashSet())
        search(searchTerm)
    }

    fun search(searchTerm: String) {
        currentSearchTerm = searchTerm
        adapterModel.search(searchTerm)
        adapterView.refresh()
    }

    fun isAdded(poiId: Long) = actionPresenter.isAdded(poiId)

    fun onAddOrRemoveClick(poiId: Long, title: String, message: String) {
        actionPresenter.onAddOrRemoveClick(poiId, title, message)
    }

    fun onClick(poiId: Long) {
        adapterView.navigateToDetails(poiId)
    }

    fun setActionPresenterToFragment(fragment: TodoDialogFragment) {
        fragment.setListener(actionPresenter)
    }
}
