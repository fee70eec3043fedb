/*
 * Gives MapDataStore the rank row of each to-do item resource as a one-element list.
 */
package com.sydato.persistence.sync.local.map;

import com.sydato.persistence.sync.local.TodoItemResource;
import com.sydato.persistence.TodoItemRank;

import java.util.Collections;
import java.util.List;

/**
 * The rank row of a synced to-do item.
 */
public class TodoItemRankDistiller implements Distiller<TodoItemResource, TodoItemRank> {
    @Override
    public List<TodoItemRank> distill(TodoItemResource resource) {
        // A missing rank gives a list holding null, which MapDataStore drops.
        return Collections.singletonList(resource.getRank());
    }
}
