package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.TodoAsync
import com.sydato.persistence.guideset.guide.Guide

open class PoiActionModel(private val context: Context, private val guide: Guide): PoiActionPresenter.Model {

    /**
     * One session per model instance, reused by every add and remove.
     */
    private val database = GuidebookDatabase(context).newAppSession()

    private val sessionState = BaseSessionState.getInstance()

    override fun savePoiToTodo(poiId: Long, poiTitle: String) {
        TodoAsync.Add(
            context, poiId, poiTitle, database, guide, sessionState
        ).execute()
    }

    override fun removePoiFromTodo(poiId: Long) {
        // Remove receives only `guide.guideId`, while Add receives the whole guide and the title.
        TodoAsync.Remove(
            context, poiId, database, guide.guideId, sessionState
        ).execute()
    }

}
