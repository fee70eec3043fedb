/*
 * Gives MapDataStore the item row of each to-do item resource as a one-element list.
 */
package com.sydato.persistence.sync.local.map;

import com.sydato.persistence.sync.local.TodoItemResource;
import com.sydato.persistence.TodoItem;

import java.util.Collections;
import java.util.List;

/**
 * The item row of a synced to-do item.
 */
public class TodoItemDistiller implements Distiller<TodoItemResource, TodoItem> {
    @Override
    public List<TodoItem> distill(TodoItemResource resource) {
        // A null item gives a list holding null, which MapDataStore drops.
        return Collections.singletonList(resource.getItem());
    }
}
