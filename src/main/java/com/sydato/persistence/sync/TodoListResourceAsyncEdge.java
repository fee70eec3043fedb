/*
 * Keeps one background sync edge for to-do lists. It is built from the Edges of the first
 * getInstance call's context and session, and that same edge is returned on every later call.
 */
package com.sydato.persistence.sync;

import android.content.Context;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.sync.local.TodoListResource;
import com.sydato.sync.syncables.Edge;

import java.util.List;

/**
 * Syncs the user's to-do lists with the server in the background; one per app.
 */
public class TodoListResourceAsyncEdge extends AsyncEdge<TodoListResource, Edge<List<TodoListResource>>> {
    private static TodoListResourceAsyncEdge instance;

    private TodoListResourceAsyncEdge(Context context, Edge<List<TodoListResource>> edge) {
        super(context, edge);
    }

    /**
     * The method is synchronized so two threads calling at once cannot each build an edge; the
     * context and session state are used only on the first call.
     */
    public static synchronized TodoListResourceAsyncEdge getInstance(Context context, BaseSessionState sessionState) {
        if (instance == null) {
            instance = new TodoListResourceAsyncEdge(context,
                    Edges.get(context, sessionState).buildTodoListResourceEdge());
        }
        return instance;
    }
}
