package com.sydato.android.app.activity.guide.details.poi

import com.sydato.android.app.fragment.TodoDialogFragment

open class PoiActionPresenter(
    private val view: View,
    private val model: Model,
    private var isAddedSet: MutableSet<Long>,
): TodoDialogFragment.TodoListener {

    interface Model {
        fun savePoiToTodo(poiId: Long, title: String)
        fun removePoiFromTodo(poiId: Long)
    }

    interface View {
        fun refresh()
        fun showDialog(title: String, message: String)
        fun dismissDialog()
        fun showEmptyTitleError()
    }

    /**
     * Set when the dialog opens and read in `onPositive`. It is never cleared, so a later positive
     * callback reuses the last id.
     */
    private var lastPoiId: Long? = null

    private fun removeFromTodo(poiId: Long) {
        model.removePoiFromTodo(poiId)
        isAddedSet.remove(poiId)
        view.refresh()
    }

    private fun startAddToTodoFlow(poiId: Long, title: String, message: String) {
        lastPoiId = poiId
        view.showDialog(title, message)
    }

    private fun addToTodo(poiId: Long, title: String) {
        // With an empty title nothing is saved and the set is unchanged. `onPositive` still
        // dismisses the dialog afterwards.
        if (title.isNotEmpty()) {
            model.savePoiToTodo(poiId, title)
            isAddedSet.add(poiId)
            view.refresh()
        } else {
            view.showEmptyTitleError()
        }
    }

    /**
     * Replaces the reference itself. Later adds and removes mutate the caller's set.
     */
    fun updateAddedSet(isAddedSet: MutableSet<Long>) {
        this.isAddedSet = isAddedSet
    }

    fun isAdded(poiId: Long) = isAddedSet.contains(poiId)

    fun onAddOrRemoveClick(poiId: Long, title: String, message: String) {
        if (isAdded(poiId)) {
            removeFromTodo(poiId)
        } else {
            startAddToTodoFlow(poiId, title, message)
        }
    }

    override fun onNegative() {
        view.dismissDialog()
    }

    override fun onPositive(poiTitle: String) {
        lastPoiId?.let { poiId ->
            addToTodo(poiId, poiTitle)
        }
        view.dismissDialog()
    }
}
