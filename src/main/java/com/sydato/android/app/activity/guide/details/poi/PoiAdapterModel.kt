package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.sydato.android.model.PoiItem
import com.sydato.persistence.GuideDatabase
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.PoiQuery
import com.sydato.persistence.TodoItemContentDao
import com.sydato.persistence.TodoItemDao
import com.sydato.persistence.guideset.guide.Guide

class PoiAdapterModel(
    private val context: Context,
    private val db: GuideDatabase,
    private val poiQuery: PoiQuery,
    private val guide: Guide
) : PoiAdapterPresenter.Model {

    /**
     * Initial cursor has no search term. The `null as? String` typing selects the String overload.
     */
    private var cursor: Cursor = db.queryGuidePois(poiQuery, null as? String)

    override val count: Int
        get() = cursor.count

    override fun getItem(position: Int): PoiItem {
        // The result of `moveToPosition` is ignored. A position outside 0 until `count` leaves no
        // current row, and the reads in `cursorToPoiItem` fail.
        cursor.moveToPosition(position)
        return cursorToPoiItem()
    }

    override fun getTodoHashSet(): MutableSet<Long> {
        val session = GuidebookDatabase(context).newAppSession()
        val todoList =
            session.todoItemDao.queryBuilder().where(
                TodoItemDao.Properties.TodoListId.eq(guide.guideId),
                TodoItemDao.Properties.Hidden.eq(false)
            ).list().map { it.id }
        return session.todoItemContentDao.queryBuilder().where(TodoItemContentDao.Properties.Id.`in`(
            todoList
        )).list()
            .mapNotNull { getPoiIdFromUrl(it.attachmentUrl) }
            .map { it.toLong() }
            .toSet()
            .toMutableSet()
    }

    /**
     * A missing required column gives index -1, which the cursor getters reject. `snippet` is
     * optional and becomes null when absent. A null label becomes "". `hasTodo` is true only when
     * `addToDo` equals 1.
     */
    private fun cursorToPoiItem(): PoiItem {
        return PoiItem(
            poiId = cursor.getLong(cursor.getColumnIndex("id")),
            name = cursor.getString(cursor.getColumnIndex("name")),
            label = cursor.getString(cursor.getColumnIndex("label")) ?: "",
            snippet = cursor.getColumnIndex("snippet").takeIf { it > -1 }
                ?.let { cursor.getString(it) },
            thumb = cursor.getString(cursor.getColumnIndex("thumbnail")),
            hasTodo = cursor.getInt(cursor.getColumnIndex("addToDo")) == 1
        )
    }

    private fun getPoiIdFromUrl(url: String?): String? {
        url ?: return null
        return Uri.parse(url).getQueryParameter("id")
    }

    override fun thumbnailsExist(): Boolean = db.queryGuidePoisThumbnailsExist(poiQuery)

    /**
     * An empty term runs the same unfiltered query as construction.
     */
    override fun search(searchTerm: String) = if (TextUtils.isEmpty(searchTerm)) {
        replaceCursor(db.queryGuidePois(poiQuery, null as? String))
    } else {
        replaceCursor(db.queryGuidePois(poiQuery, searchTerm))
    }

    private fun replaceCursor(newCursor: Cursor) {
        val oldCursor = cursor
        // The new cursor is stored before the old one is closed, so `cursor` never refers to a
        // closed cursor. The `isClosed` check avoids closing twice.
        cursor = newCursor

        if (!oldCursor.isClosed) {
            oldCursor.close()
        }
    }
}
